/*
 * Holds a kind and an untyped value for three callbacks. invoke and the ControllerPlayerTask run
 * expect value to be a controller or a session stub, while the ControllerTask run expects a List.
 * Kind is never switched on here and is passed to every helper.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import java.util.List;

public final class ListTask implements ListenerSet.Event, MediaControllerStub.ControllerTask, MediaSessionStub.ControllerPlayerTask {

    public final Object value;
    public final int kind;

    public ListTask(int kind, Object value) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void invoke(Object obj) {
        MediaControllerImplBase.dispatchIndexedEvent((MediaControllerImplBase) this.value, this.kind, (Player.Listener) obj);
    }

    @Override
    public void run(MediaControllerImplBase controller) {
        // The cast to a raw List is unchecked, so element types are only checked where the list is
        // used.
        List list = (List) value;
        MediaControllerStub.applyList(kind, list, controller);
    }


    /**
     * Sets the same fields as the other constructor; Java picks this overload when the argument's
     * static type is ImmutableList.
     */
    public ListTask(int kind, com.google.common.collect.ImmutableList value) {

        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controller) {
        MediaSessionStub.runIndexedPlayerTask(((MediaSessionStub) this.value), kind, playerWrapper, controller);
    }
}
