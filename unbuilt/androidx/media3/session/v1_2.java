/*
 * Carries a kind code and one target object and serves six interfaces. Only the
 * MediaSessionStub.SessionTask run reads the kind, and each method casts b to its own expected
 * type. Those types are PlaybackParameters for accept, PlayerInfo for invoke, and a
 * MediaControllerImplBase for the iteration-finished event. They are also a PendingIntent for the
 * remote controller task and a MediaSessionLegacyStub for the legacy task. For the session task, b
 * is a nested SessionTask or a we.c0_2. A wrong pairing of entry point and target surfaces as
 * ClassCastException at call time.
 */
package androidx.media3.session;

import android.app.PendingIntent;

import androidx.media3.common.FlagSet;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class v1_2 implements ListenerSet.Event, ListenerSet.IterationFinishedEvent, MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask, Consumer {
    public final int a;
    public final Object b;

    public v1_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object player) {
        MediaSessionStub.E2((PlaybackParameters) this.b, (PlayerWrapper) player);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        MediaControllerImplBase.Q((PlayerInfo) this.b, (Player.Listener) listener);
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int seq) {
        int kind = this.a;
        // Kind 4 passes b as a we.c0_2 to r2. Every other kind treats b as another SessionTask and
        // hands it to O2 with the same session, controller and sequence number.
        if (kind != 4) {
            return MediaSessionStub.O2((MediaSessionStub.SessionTask) this.b, mediaSessionImpl, controllerInfo, seq);
        }
        return MediaSessionStub.r2((we.c0_2) this.b, mediaSessionImpl, controllerInfo, seq);
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object listener, FlagSet flagSet) {
        // Receives the listener together with the FlagSet of events gathered for one iteration,
        // and passes both on with the stored controller.
        MediaControllerImplBase.B0((MediaControllerImplBase) this.b, (Player.Listener) listener, flagSet);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int seq) {
        // b must be a PendingIntent here; the kind is ignored.
        MediaSessionImpl.E((PendingIntent) this.b, controllerCb, seq);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.g((MediaSessionLegacyStub) this.b, controllerInfo);
    }
}
