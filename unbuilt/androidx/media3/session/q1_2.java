/*
 * Pairs a kind code with one target object and serves five callback interfaces, each forwarding to
 * a static handler. The kind decides the branch in invoke and in two of the run methods, and b is
 * cast to whatever type that branch expects. The MediaControllerImplBase.RemoteSessionTask and
 * MediaSessionLegacyStub.SessionTask forms ignore the kind entirely. A mismatch between the kind
 * chosen at construction and the object stored fails with ClassCastException only when the task
 * runs, not when it is built.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ListenerSet;

public final class q1_2 implements ListenerSet.Event, MediaControllerImplBase.RemoteSessionTask, MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask {
    public final int a;
    public final Object b;

    public q1_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        // Kind 0 treats b as PlayerInfo; every nonzero kind treats it as a legacy ControllerInfo.
        if (this.a != 0) {
            MediaControllerImplLegacy.f((MediaControllerImplLegacy.ControllerInfo) this.b, (Player.Listener) listener);
        } else {
            MediaControllerImplBase.a1((PlayerInfo) this.b, (Player.Listener) listener);
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int seq) {
        int kind = this.a;
        // Kind 6 handles a String argument; every other kind expects LibraryParams. Both branches
        // cast the session to MediaLibrarySessionImpl, so this path needs a library session.
        if (kind != 6) {
            return MediaSessionStub.S1((MediaLibraryService.LibraryParams) this.b, (MediaLibrarySessionImpl) mediaSessionImpl, controllerInfo, seq);
        }
        return MediaSessionStub.M2((String) this.b, (MediaLibrarySessionImpl) mediaSessionImpl, controllerInfo, seq);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession iMediaSession, int seq) {
        // Runs for any kind, and b must be a MediaControllerImplBase.
        MediaControllerImplBase.f1((MediaControllerImplBase) this.b, iMediaSession, seq);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int seq) {
        int kind = this.a;
        // Kind 3 carries TrackSelectionParameters, and every other kind carries a VideoSize.
        if (kind != 3) {
            MediaSessionImpl.PlayerListener.b((VideoSize) this.b, controllerCb, seq);
        } else {
            MediaSessionImpl.PlayerListener.a((TrackSelectionParameters) this.b, controllerCb, seq);
        }
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public void run(MediaSession.ControllerInfo controllerInfo) {
        // Runs for any kind, and b must be a MediaSessionLegacyStub.
        MediaSessionLegacyStub.d((MediaSessionLegacyStub) this.b, controllerInfo);
    }
}
