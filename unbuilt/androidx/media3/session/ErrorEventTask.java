/*
 * Holds one PlaybackException and delivers it on two paths: to local Player.Listener instances as
 * a listener set event, and to a remote controller callback with a sequence number. Both paths
 * share the same error object, so each side receives the same error.
 */
package androidx.media3.session;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class ErrorEventTask implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask {
    public final PlaybackException error;

    public ErrorEventTask(PlaybackException playbackException) {
        this.error = playbackException;
    }

    @Override
    public final void invoke(Object obj) {
        MediaControllerImplBase.dispatchPlayerError(this.error, (Player.Listener) obj);
    }

    @Override
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.sendPlayerError(this.error, controllerCb, i);
    }
}
