package app.metadata.ui;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SingletonHolder {
    /**
     * The one shared provider; the base holder makes its one instance with the no-argument
     * constructor.
     */
    public static final SingletonProvider defaultInstance = new SingletonProvider(unit -> new SingletonHolder());

    public static final class SingletonProvider extends app.common.SingletonHolder<SingletonHolder, Unit> {
        public SingletonProvider(Function1 factory) {
            super(factory);
        }
    }
}
