/*
 * Unregisters a PlayerEndWaiter from the activity's current player when invoked; the Throwable
 * argument is taken but not used, so cleanup is the same for any cause.
 */
package app.player3;

import com.alrelio.raltetro.ui.player.PlayerActivity2;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PlayerRemoveListenerAction implements Function1 {
    public final PlayerActivity2 activity;
    public final PlayerEndWaiter listener;

    public PlayerRemoveListenerAction(PlayerActivity2 playerActivity2, PlayerEndWaiter playerEndWaiter) {
        this.activity = playerActivity2;
        this.listener = playerEndWaiter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        this.activity.getPlayer().removeListener(this.listener);
        return Unit.INSTANCE;
    }
}
