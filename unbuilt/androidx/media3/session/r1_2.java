/*
 * Dispatches a listener event for a stored PlayerInfo to one of two static handlers, chosen by the
 * kind code.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class r1_2 implements ListenerSet.Event {
    public final int a;
    public final PlayerInfo b;

    /**
     * The constructor takes the PlayerInfo first and the kind second, the reverse of the field
     * order.
     */
    public r1_2(PlayerInfo playerInfo, int kind) {
        this.a = kind;
        this.b = playerInfo;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        int kind = this.a;
        // Kind 0 calls Z, and any other value, including negatives, calls j.
        if (kind != 0) {
            MediaControllerImplBase.j(this.b, (Player.Listener) listener);
        } else {
            MediaControllerImplBase.Z(this.b, (Player.Listener) listener);
        }
    }
}
