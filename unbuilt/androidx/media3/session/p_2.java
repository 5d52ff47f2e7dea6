/*
 * Holds two untyped values and forwards them to one of three static helpers, depending on which
 * interface the caller invokes. The runtime types of a and b differ by entry point: a browser and
 * a String for Consumer, a controller and MediaMetadata for RemoteSessionTask, a SessionCommand
 * and a Bundle for RemoteControllerTask.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.Consumer;

public final class p_2 implements Consumer, MediaControllerImplBase.RemoteSessionTask, MediaSessionImpl.RemoteControllerTask {
    /**
     * Cast differently by each method, so the object passed in must suit the interface this
     * instance is used through; otherwise the cast throws ClassCastException.
     */
    public final Object a;
    public final Object b;

    public p_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object listener) {
        MediaBrowserImplLegacy$2.a((MediaBrowserImplLegacy$2) this.a, (String) this.b, (MediaBrowser.Listener) listener);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession iMediaSession, int seq) {
        MediaControllerImplBase.U((MediaControllerImplBase) this.a, (MediaMetadata) this.b, iMediaSession, seq);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int seq) {
        MediaSessionImpl.r((SessionCommand) this.a, (Bundle) this.b, controllerCb, seq);
    }
}
