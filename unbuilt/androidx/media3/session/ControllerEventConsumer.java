/*
 * Pairs an index with a target whose meaning depends on the entry point. accept treats the target
 * as ControllerInfo and reports a media URI result future with the index. invoke treats it as
 * MediaControllerImplBase and fires the add-media-items event on a player listener.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import com.google.common.util.concurrent.ListenableFuture;

public final class ControllerEventConsumer implements ListenerSet.Event, Consumer {
    public final Object target;
    public final int index;

    public ControllerEventConsumer(int index, Object target) {
        this.target = target;
        this.index = index;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        MediaSessionStub.onSetMediaUriResult((MediaSession.ControllerInfo) this.target, this.index, (ListenableFuture) obj);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        MediaControllerImplBase.onAddMediaItemsEvent((MediaControllerImplBase) this.target, this.index, (Player.Listener) obj);
    }
}
