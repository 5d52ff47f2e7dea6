/*
 * Session task holding an item list and a boolean flag. Each run passes both, with the session,
 * controller and int argument, to MediaSessionStub.runFlaggedItemsTask and returns its result.
 */
package androidx.media3.session;

import java.util.List;

import com.google.common.collect.ImmutableList;

public final class FlaggedSessionTask implements MediaSessionStub.SessionTask {
    public final List items;
    public final boolean flag;

    public FlaggedSessionTask(ImmutableList items, boolean flag) {
        this.items = items;
        this.flag = flag;
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        return MediaSessionStub.runFlaggedItemsTask(this.items, this.flag, mediaSessionImpl, controllerInfo, i);
    }
}
