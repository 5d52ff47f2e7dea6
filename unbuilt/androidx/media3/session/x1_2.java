/*
 * Pairs a kind code with one value and exposes it through three interfaces: a Consumer of the
 * player wrapper, a listener event and a remote-controller task. The Consumer ignores the kind.
 * The other two paths test different codes, and each path casts the value to its own type.
 */
package androidx.media3.session;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class x1_2 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, Consumer {
    public final int a;
    public final Object b;

    /**
     * Treats the value as MediaMetadata for MediaSessionStub.s regardless of kind.
     */
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object playerWrapper) {
        MediaSessionStub.s((MediaMetadata) this.b, (PlayerWrapper) playerWrapper);
    }

    /**
     * Kind 0 sends PlayerInfo to MediaControllerImplBase.p0. Every other kind, including 2, treats
     * the value as legacy ControllerInfo.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        switch (this.a) {
            case 0:
                MediaControllerImplBase.p0((PlayerInfo) this.b, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplLegacy.i((MediaControllerImplLegacy.ControllerInfo) this.b, (Player.Listener) listener);
                return;
        }
    }

    /**
     * Kind 2 sends a SessionError to MediaSessionImpl.g. Every other code, including 0, expects
     * AudioAttributes here.
     */
    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb iController, int sequence) {
        switch (this.a) {
            case 2:
                MediaSessionImpl.g((SessionError) this.b, iController, sequence);
                return;
            default:
                MediaSessionImpl.PlayerListener.f((AudioAttributes) this.b, iController, sequence);
                return;
        }
    }

    public x1_2(int kind, Object value) {
        this.a = kind;
        this.b = value;
    }
}
