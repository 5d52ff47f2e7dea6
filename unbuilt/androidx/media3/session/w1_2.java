/*
 * Wraps a kind code and one value for either a remote-controller task or a listener event. Only
 * the task path reads the kind. Code 1 routes a PendingIntent to MediaSessionImpl.y, and any other
 * code routes a Bundle to MediaSessionImpl.C. The listener path always treats the value as
 * PlayerInfo.
 */
package androidx.media3.session;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class w1_2 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask {
    public final int a;
    public final Object b;

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb iController, int sequence) {
        switch (this.a) {
            case 1:
                MediaSessionImpl.y((PendingIntent) this.b, iController, sequence);
                return;
            default:
                MediaSessionImpl.C((Bundle) this.b, iController, sequence);
                return;
        }
    }

    /**
     * A value that is not PlayerInfo throws ClassCastException before MediaControllerImplBase.s0
     * runs, whatever the kind.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        MediaControllerImplBase.s0((PlayerInfo) this.b, (Player.Listener) listener);
    }

    public w1_2(int kind, Object value) {
        this.a = kind;
        this.b = value;
    }
}
