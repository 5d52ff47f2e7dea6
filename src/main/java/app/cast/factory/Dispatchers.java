/*
 * Holds one static SingletonFactory, a SingletonHolder typed to give Dispatchers from a Unit
 * argument, made at class load with ControllerFactory.INSTANCE as its creating function.
 */
package app.cast.factory;

import app.common.SingletonHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class Dispatchers {
    public static final SingletonFactory factory;

    public static final class SingletonFactory extends SingletonHolder<Dispatchers, Unit> {
        public SingletonFactory(Function1 consumer) {
            super(consumer);
        }
    }

    static {
        factory = new SingletonFactory(ControllerFactory.INSTANCE);
    }
}
