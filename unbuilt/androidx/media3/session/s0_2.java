/*
 * Combines a kind code with one target and serves six callback interfaces, forwarding each call to
 * a static handler. Only invoke and the MediaControllerImplBase.RemoteSessionTask run check the
 * kind. The other four cast b straight to a fixed type: MediaItem, Player.Commands, Bundle or
 * MediaSessionLegacyStub. Each instance is therefore built for one entry point, and its target
 * must match that entry's cast. A mismatch shows up as ClassCastException when the call happens.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class s0_2 implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event, MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask {
    public final int a;
    public final Object b;

    public s0_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        // Kind 1 treats b as PlayerInfo; any other kind treats it as a legacy ControllerInfo.
        if (this.a != 1) {
            MediaControllerImplLegacy.a((MediaControllerImplLegacy.ControllerInfo) this.b, (Player.Listener) listener);
        } else {
            MediaControllerImplBase.l0((PlayerInfo) this.b, (Player.Listener) listener);
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int seq) {
        return MediaSessionStub.i2((MediaItem) this.b, mediaSessionImpl, controllerInfo, seq);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession iMediaSession, int seq) {
        int kind = this.a;
        // Kind 0 targets the controller itself; any nonzero kind targets a SurfaceCallback.
        if (kind != 0) {
            MediaControllerImplBase.SurfaceCallback.b((MediaControllerImplBase.SurfaceCallback) this.b, iMediaSession, seq);
        } else {
            MediaControllerImplBase.u0((MediaControllerImplBase) this.b, iMediaSession, seq);
        }
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public void run(MediaControllerImplBase mediaControllerImplBase) {
        // The stored object is a Player.Commands here, and the controller comes from the caller.
        MediaControllerStub.L1((Player.Commands) this.b, mediaControllerImplBase);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int seq) {
        // b must be a Bundle; the controller callback and sequence number come from the caller.
        MediaSessionImpl.e((Bundle) this.b, controllerCb, seq);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.r((MediaSessionLegacyStub) this.b, controllerInfo);
    }
}
