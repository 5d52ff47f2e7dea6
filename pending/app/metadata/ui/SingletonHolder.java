package app.metadata.ui;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SingletonHolder {
    /**
     * The one shared provider; its instances come from ResultFactory.INSTANCE through the base
     * holder.
     */
    public static final SingletonProvider defaultInstance = new SingletonProvider(ResultFactory.INSTANCE);

    public static final class SingletonProvider extends app.common.SingletonHolder<SingletonHolder, Unit> {
        public SingletonProvider(Function1 factory) {
            super(factory);
        }
    }
}
