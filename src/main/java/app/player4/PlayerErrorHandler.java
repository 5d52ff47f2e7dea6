/*
 * Cleanup function for a PlaybackStateWaiter: whatever Throwable it receives, it detaches the
 * waiter from the fragment's player so the waiter gets no further callbacks.
 */
package app.player4;

import com.alrelio.raltetro.ui.player.tv.PlayerFragment;

import kotlin.Unit;

public final class PlayerErrorHandler implements kotlin.jvm.functions.Function1 {
    public final PlayerFragment fragment;
    public final PlaybackStateWaiter listener;

    public PlayerErrorHandler(PlayerFragment fragment, PlaybackStateWaiter listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object cause) {
        Throwable throwable = (Throwable) cause;
        this.fragment.getPlayer().removeListener(this.listener);
        return Unit.INSTANCE;
    }
}
