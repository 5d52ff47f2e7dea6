/*
 * Carries a target and a long position for either a media-item request or a legacy request; the
 * target's type must match the entry point.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

public final class PositionTask implements MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask {

    public final Object target;
    public final long position;


    public PositionTask(Object target, long position) {
        this.target = target;
        this.position = position;
    }

    @Override
    public Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controller, int i) {
        return MediaSessionStub.handleMediaItemWithPosition((MediaItem) this.target, position, mediaSessionImpl, controller, i);
    }


    @Override
    public void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.applyPosition((MediaSessionLegacyStub) this.target, position, controllerInfo);
    }
}
