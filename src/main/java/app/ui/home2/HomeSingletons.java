/*
 * Holds one shared SingletonHolder, built when this class initializes and given
 * ConstructorRefLambda.instance as its creator; the nested subclass only fixes the holder's type
 * arguments.
 */
package app.ui.home2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class HomeSingletons {
    public static final class SingletonHolder extends app.common.SingletonHolder<HomeSingletons, Unit> {
        public SingletonHolder(final Function1 creator) {
            super(creator);
        }
    }

    public static final SingletonHolder instance = new SingletonHolder(ConstructorRefLambda.instance);
}
