/*
 * Holds one value used three ways: as PlayerInfo for listener updates, as a SurfaceCallback sent
 * to the session binder, or as Player.Commands sent to a controller callback with a sequence
 * number.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class PlayerInfoTask implements ListenerSet.Event, MediaControllerImplBase.RemoteSessionTask, MediaSessionImpl.RemoteControllerTask {
    public final Object value;

    public PlayerInfoTask(Object value) {
        this.value = value;
    }

    @Override
    public final void invoke(Object listener) {
        MediaControllerImplBase.dispatchPlayerInfoUpdate((PlayerInfo) this.value, (Player.Listener) listener);
    }

    @Override
    public final void run(IMediaSession iSession, int type) {
        MediaControllerImplBase.SurfaceCallback.sendSurface((MediaControllerImplBase.SurfaceCallback) this.value, iSession, type);
    }

    @Override
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.sendAvailableCommands((Player.Commands) this.value, controllerCb, i);
    }
}
