/*
 * Holds a kind and an untyped value behind five interfaces. Only the single-argument invoke reads
 * kind; every other entry point casts value to one fixed type, so the value must match the
 * interface being used.
 */
package androidx.media3.session;

import android.view.Surface;

import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class SurfaceEventTask implements ListenerSet.Event, ListenerSet.IterationFinishedEvent, MediaSessionImpl.RemoteControllerTask, MediaSessionStub.SessionTask, Consumer {

    public final int kind;
    public final Object value;

    public SurfaceEventTask(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        MediaSessionStub.setSurface((Surface) this.value, (PlayerWrapper) obj);
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 reports value as a PlaybackException; any other kind as legacy ControllerInfo.
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.dispatchPlayerErrorChange((PlaybackException) this.value, (Player.Listener) obj);
                return;
            default:
                MediaControllerImplLegacy.dispatchControllerInfoState((MediaControllerImplLegacy.ControllerInfo) this.value, (Player.Listener) obj);
        }
    }

    @Override
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controller, int i) {
        return MediaSessionStub.handleMediaItem((MediaItem) this.value, mediaSessionImpl, controller, i);
    }

    @Override
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.sendMediaMetadataUpdate((MediaMetadata) this.value, controllerCb, i);
    }

    @Override
    public final void invoke(Object listener, FlagSet flags) {
        MediaControllerImplLegacy.dispatchEvents((MediaControllerImplLegacy) this.value, (Player.Listener) listener, flags);
    }
}
