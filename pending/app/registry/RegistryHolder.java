package app.registry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.common.SingletonHolder;

public final class RegistryHolder {

    public static final RegistryInitializer factory;

    static {
        // The holder is created once, when the class loads, with SectionCreator.factory as its
        // creation function.
        factory = new RegistryInitializer(SectionCreator.Companion.getFactory());
    }

    public static final class RegistryInitializer extends SingletonHolder<app.registry.RegistryHolder, Unit> {
        public RegistryInitializer(final Function1 consumer) {
            super(consumer);
        }
    }
}
