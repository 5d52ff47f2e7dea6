/*
 * Stateless player task that passes the player wrapper, controller and media item list unchanged
 * to MediaSessionStub.d2.
 */
package androidx.media3.session;

import java.util.List;

public final class w8_2 implements MediaSessionStub.MediaItemPlayerTask {
    @Override // androidx.media3.session.MediaSessionStub.MediaItemPlayerTask
    public final void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controller, List mediaItems) {
        MediaSessionStub.d2(playerWrapper, controller, mediaItems);
    }

    public w8_2() {
    }
}
