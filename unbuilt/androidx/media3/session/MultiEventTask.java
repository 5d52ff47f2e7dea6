/*
 * Holds a kind and an untyped value behind four interfaces. Only invoke reads kind; each run
 * overload casts value to one fixed type, so the value must match whichever interface the caller
 * uses.
 */
package androidx.media3.session;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;

public final class MultiEventTask implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask {

    public final int kind;
    public final Object value;

    public MultiEventTask(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 treats value as PlaybackParameters; anything else as legacy ControllerInfo.
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.dispatchPlaybackParameters((PlaybackParameters) this.value, (Player.Listener) obj);
                return;
            default:
                MediaControllerImplLegacy.dispatchControllerInfo((MediaControllerImplLegacy.ControllerInfo) this.value, (Player.Listener) obj);
                return;
        }
    }

    @Override
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controller, int i) {
        return MediaSessionStub.runLibrarySessionTask((MediaSessionStub.SessionTask) this.value, (MediaLibrarySessionImpl) mediaSessionImpl, controller, i);
    }

    @Override
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.sendTracks((Tracks) this.value, controllerCb, i);
    }

    @Override
    public final void run(MediaSession.ControllerInfo controller) {
        MediaSessionLegacyStub.processControllerRequest((MediaSessionLegacyStub) this.value, controller);
    }
}
