/*
 * Delivers one payload either to a local Player.Listener, with the callback chosen by kind, or to
 * a remote controller callback as MediaMetadata.
 */
package androidx.media3.session;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

// The kind selects which listener callback invoke() dispatches to.
public final class ListenerEventTask implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask {

    public final int kind;
    public final Object payload;

    public ListenerEventTask(int kind, Object arg) {
        this.kind = kind;
        this.payload = arg;
    }

    @Override
    public void invoke(Object listener) {
        // Kind 0 expects PlayerInfo, kind 1 a MediaControllerImplBase, and any other value a
        // PlaybackException for the legacy controller; a payload that does not match its kind
        // throws ClassCastException.
        switch (kind) {
            case 0:
                MediaControllerImplBase.dispatchPlayerInfo((PlayerInfo) payload, (Player.Listener) listener);
                break;
            case 1:
                MediaControllerImplBase.dispatchControllerState((MediaControllerImplBase) payload, (Player.Listener) listener);
                break;
            default:
                MediaControllerImplLegacy.dispatchLegacyPlayerError((PlaybackException) payload, (Player.Listener) listener);
                break;
        }
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int seq) {
        MediaSessionImpl.PlayerListener.sendMediaMetadata((MediaMetadata) payload, controllerCb, seq);
    }
}
