/*
 * Wraps a single boolean that is passed on either to a Player.Listener event or to a
 * PlayerWrapper, depending on which interface is invoked. The value is fixed at construction, so
 * one instance always delivers the same flag.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class r2_2 implements ListenerSet.Event, Consumer {
    public final boolean a;

    public r2_2(boolean value) {
        this.a = value;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        MediaControllerImplBase.b(this.a, (Player.Listener) listener);
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object player) {
        MediaSessionStub.w2(this.a, (PlayerWrapper) player);
    }
}
