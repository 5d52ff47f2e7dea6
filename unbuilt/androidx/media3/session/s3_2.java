/*
 * Dispatches a listener event for a stored legacy ControllerInfo to one of two
 * MediaControllerImplLegacy handlers, chosen by the kind code.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class s3_2 implements ListenerSet.Event {
    public final int a;
    public final MediaControllerImplLegacy.ControllerInfo b;

    /**
     * Takes the ControllerInfo before the kind, the reverse of the field order.
     */
    public s3_2(MediaControllerImplLegacy.ControllerInfo controllerInfo, int kind) {
        this.a = kind;
        this.b = controllerInfo;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        int kind = this.a;
        // Kind 0 goes to g and every other value goes to o.
        if (kind != 0) {
            MediaControllerImplLegacy.o(this.b, (Player.Listener) listener);
        } else {
            MediaControllerImplLegacy.g(this.b, (Player.Listener) listener);
        }
    }
}
