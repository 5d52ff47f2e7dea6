/*
 * Wraps one untyped value used under four interfaces, each casting it differently: PlayerInfo for
 * listener events, a SurfaceCallback for the remote session, a MediaSessionImpl for controller
 * callbacks and the legacy stub for legacy requests. An instance only works through the interface
 * that matches what was passed in.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class PlayerInfoSessionTask implements ListenerSet.Event, MediaControllerImplBase.RemoteSessionTask, MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask {
    public final Object value;

    /**
     * Despite the parameter name, any of the four types listed above may be passed, as long as it
     * suits the intended entry point.
     */
    public PlayerInfoSessionTask(Object commands) {
        this.value = commands;
    }

    @Override
    public final void invoke(Object listener) {
        MediaControllerImplBase.dispatchPlayerInfoState((PlayerInfo) this.value, (Player.Listener) listener);
    }

    @Override
    public final void run(IMediaSession iSession, int type) {
        MediaControllerImplBase.SurfaceCallback.sendSurfaceChange((MediaControllerImplBase.SurfaceCallback) this.value, iSession, type);
    }

    @Override
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.sendSessionState((MediaSessionImpl) this.value, controllerCb, i);
    }

    @Override
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.handleControllerRequest((MediaSessionLegacyStub) this.value, controllerInfo);
    }
}
