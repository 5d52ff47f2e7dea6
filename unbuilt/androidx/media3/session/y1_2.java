/*
 * Kind code plus one value, used as a session task or as a listener event. The session task passes
 * the value as a list to MediaSessionStub.a2, ignores the kind and returns a2's result.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import java.util.List;

public final class y1_2 implements ListenerSet.Event, MediaSessionStub.SessionTask {
    public final int a;
    public final Object b;

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl sessionImpl, MediaSession.ControllerInfo controller, int sequence) {
        return MediaSessionStub.a2((List) this.b, sessionImpl, controller, sequence);
    }

    /**
     * Kind 0 reads the value as PlayerInfo. Any other kind reads it as the controller
     * implementation itself and calls MediaControllerImplBase.I0.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        switch (this.a) {
            case 0:
                MediaControllerImplBase.k0((PlayerInfo) this.b, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplBase.I0((MediaControllerImplBase) this.b, (Player.Listener) listener);
                return;
        }
    }

    public y1_2(int kind, Object value) {
        this.a = kind;
        this.b = value;
    }
}
