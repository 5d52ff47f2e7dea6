/*
 * Holds an index and a target. As a legacy session task it runs an indexed media session command
 * for the controller through MediaSessionLegacyStub. As a media item player task it removes media
 * items on a PlayerWrapper through MediaSessionStub, passing the index and the list.
 */
package androidx.media3.session;

import java.util.List;

public final class PlayerSessionTask implements MediaSessionLegacyStub.SessionTask, MediaSessionStub.MediaItemPlayerTask {
    public final Object target;
    public final int index;

    public PlayerSessionTask(int index, Object target) {
        this.target = target;
        this.index = index;
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.onMediaSessionCommand((MediaSessionLegacyStub) this.target, controllerInfo, this.index);
    }

    @Override // androidx.media3.session.MediaSessionStub.MediaItemPlayerTask
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
        MediaSessionStub.removeMediaItemsOnPlayer((MediaSessionStub) this.target, this.index, playerWrapper, controllerInfo, list);
    }
}
