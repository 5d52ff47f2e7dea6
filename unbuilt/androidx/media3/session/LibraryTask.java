/*
 * Task holding a kind and an untyped value behind five callback interfaces. Each entry point casts
 * value to the type it needs, so the value must match the interface through which the instance is
 * used. Only invoke reads kind; the other methods ignore it.
 */
package androidx.media3.session;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class LibraryTask implements ListenerSet.Event, MediaControllerStub.ControllerTask, AsyncFunction, MediaSessionImpl.RemoteControllerTask, MediaSessionStub.SessionTask {

    public final int kind;
    public final Object value;

    public LibraryTask(int kind, Object obj) {
        this.kind = kind;
        this.value = obj;
    }

    /**
     * Async step for library results: value must be the legacy library stub, and the future
     * returned by transformLibraryResult lets this step chain after a future of LibraryResult.
     */
    @Override
    public final ListenableFuture apply(Object obj) {
        LibraryResult libraryResult = (LibraryResult) obj;
        return MediaLibraryServiceLegacyStub.transformLibraryResult((MediaLibraryServiceLegacyStub) this.value, libraryResult);
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 reports value as MediaMetadata; any other kind treats it as PlaybackParameters.
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.dispatchMediaMetadata((MediaMetadata) this.value, (Player.Listener) obj);
                return;
            default:
                MediaControllerImplBase.dispatchPlaybackParametersChange((PlaybackParameters) this.value, (Player.Listener) obj);
        }
    }

    @Override
    public final Object run(MediaSessionImpl session, MediaSession.ControllerInfo controllerInfo, int i) {
        return MediaSessionStub.handleMediaItems((List) this.value, session, controllerInfo, i);
    }

    @Override
    public final void run(MediaControllerImplBase controller) {
        MediaControllerStub.applyConnectionState((ConnectionState) this.value, controller);
    }

    @Override
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.sendError((SessionError) this.value, controllerCb, i);
    }

}
