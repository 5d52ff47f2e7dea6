/*
 * Binds three values for delivery to a listener, either as a Consumer of MediaController.Listener
 * or as a ListenerSet event for Player.Listener. The same fields take different types per path:
 * callback, command string and extras in one; two ControllerInfo values and an Integer in the
 * other.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class w3_2 implements ListenerSet.Event, Consumer {
    public final Object a;
    public final Object b;
    public final Object c;

    public w3_2(Object first, Object second, Object third) {
        this.a = first;
        this.b = second;
        this.c = third;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object listener) {
        MediaControllerImplLegacy.ControllerCompatCallback.b((MediaControllerImplLegacy.ControllerCompatCallback) this.a, (String) this.b, (Bundle) this.c, (MediaController.Listener) listener);
    }

    /**
     * a and b are both ControllerInfo, passed in that order ahead of the Integer held in c.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        MediaControllerImplLegacy.k((MediaControllerImplLegacy.ControllerInfo) this.a, (MediaControllerImplLegacy.ControllerInfo) this.b, (Integer) this.c, (Player.Listener) listener);
    }
}
