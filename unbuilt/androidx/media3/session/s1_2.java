/*
 * Dispatches a listener event for a stored PlayerInfo to one of two static handlers, chosen by the
 * kind code.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class s1_2 implements ListenerSet.Event {
    public final int a;
    public final PlayerInfo b;

    public s1_2(PlayerInfo playerInfo, int kind) {
        this.a = kind;
        this.b = playerInfo;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        int kind = this.a;
        // Kind 0 calls G0, and any other value calls T.
        if (kind != 0) {
            MediaControllerImplBase.T(this.b, (Player.Listener) listener);
        } else {
            MediaControllerImplBase.G0(this.b, (Player.Listener) listener);
        }
    }
}
