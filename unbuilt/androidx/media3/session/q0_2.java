/*
 * Carries a kind code and one target object, and dispatches to static handlers for listener
 * events, library tasks and legacy tasks. Only invoke reads the kind. Both run methods ignore it
 * and cast b directly.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.ListenerSet;

public final class q0_2 implements ListenerSet.Event, MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask {
    /**
     * Selects the listener branch: 0 means TrackSelectionParameters, 1 means PlayerInfo, and any
     * other value means a MediaControllerImplLegacy target.
     */
    public final int a;
    public final Object b;

    public q0_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        int kind = this.a;
        if (kind == 0) {
            MediaControllerImplBase.M((TrackSelectionParameters) this.b, (Player.Listener) listener);
            return;
        }
        // Any code other than 0 and 1 ends up here, so a kind of 2 or 7 both reach
        // MediaControllerImplLegacy.B.
        if (kind != 1) {
            MediaControllerImplLegacy.B((MediaControllerImplLegacy) this.b, (Player.Listener) listener);
        } else {
            MediaControllerImplBase.m((PlayerInfo) this.b, (Player.Listener) listener);
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int seq) {
        // b must hold a MediaItem here; the session, controller and sequence number are passed on
        // unchanged.
        return MediaSessionStub.u2((MediaItem) this.b, mediaSessionImpl, controllerInfo, seq);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public void run(MediaSession.ControllerInfo controllerInfo) {
        // b must hold a MediaSessionLegacyStub here; the kind is not checked.
        MediaSessionLegacyStub.p((MediaSessionLegacyStub) this.b, controllerInfo);
    }
}
