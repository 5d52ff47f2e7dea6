package app.more.ui;

import app.common.SingletonHolder;

import kotlin.Unit;

import function.Consumer2;

public final class PlaybackServices {
    /**
     * Shared holder for PlaybackServices, built through ModelConstructor.instance.
     */
    public static final SingletonFactory factory = new SingletonFactory(ModelConstructor.instance);

    public static final class SingletonFactory extends SingletonHolder<PlaybackServices, Unit> {
        public SingletonFactory(Consumer2 consumer2) {
            super(consumer2);
        }
    }
}
