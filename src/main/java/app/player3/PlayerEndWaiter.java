/*
 * Lets a coroutine wait for the player to reach state 7: the waiter resumes its continuation with
 * Unit the first time that state arrives and ignores every other callback.
 */
package app.player3;

import com.alrelio.player.common.Player2;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.Unit;

public final class PlayerEndWaiter implements Player2.PlayerListener {
    public final CancellableContinuation continuation;

    public PlayerEndWaiter(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override // com.alrelio.player.common.Player2.PlayerListener
    public final void onBufferingProgress(int i) {
    }

    @Override // com.alrelio.player.common.Player2.PlayerListener
    public final void onDurationChanged(int i, int i2) {
    }

    @Override // com.alrelio.player.common.Player2.PlayerListener
    public final void onPlayerChanged(Player2 player2) {
    }

    @Override // com.alrelio.player.common.Player2.PlayerListener
    public final void onPlayerStateChanged(Player2 player2, int i, int i2, Player2.PlayerEvent event) {
        if (i2 == 7) {
            // Removing itself before resuming stops a later state 7 from resuming the same
            // continuation a second time, which CancellableContinuation rejects.
            player2.removeListener(this);
            this.continuation.resumeWith(Unit.INSTANCE);
        }
    }

    @Override // com.alrelio.player.common.Player2.PlayerListener
    public final void onTimelineChanged(int i) {
    }
}
