/*
 * Holds one static factory, a SingletonHolder subclass given ModelConstructor.instance as its
 * function, typed to yield PlaybackServices from a Unit argument.
 */
package app.more.ui;

import app.common.SingletonHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class PlaybackServices {
    public static final SingletonFactory factory = new SingletonFactory(ModelConstructor.instance);

    public static final class SingletonFactory extends SingletonHolder<PlaybackServices, Unit> {
        public SingletonFactory(Function1 consumer2) {
            super(consumer2);
        }
    }
}
