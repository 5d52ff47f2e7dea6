/*
 * Session task that keeps an item list, a start index and a start position in milliseconds. When
 * run, it hands these to MediaSessionStub, together with the session, the controller and the int
 * argument, and returns that call's result.
 */
package androidx.media3.session;

import java.util.List;

import com.google.common.collect.ImmutableList;

public final class ExtendedSessionTask implements MediaSessionStub.SessionTask {
    public final List items;
    public final int startIndex;
    public final long startPositionMs;

    /**
     * Takes an ImmutableList but stores it as a plain List.
     */
    public ExtendedSessionTask(ImmutableList items, int startIndex, long startPositionMs) {
        this.items = items;
        this.startIndex = startIndex;
        this.startPositionMs = startPositionMs;
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        return MediaSessionStub.setMediaItemsWithStartIndexForController(this.items, this.startIndex, this.startPositionMs, mediaSessionImpl, controllerInfo, i);
    }
}
