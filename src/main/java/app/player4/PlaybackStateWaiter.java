/*
 * Player listener that lets a suspended coroutine wait for one player state. It ignores every
 * callback except state changes, and on the awaited key it unregisters itself and resumes the
 * continuation with Unit.
 */
package app.player4;

import com.alrelio.player.common.Player2;

import kotlin.Unit;

public final class PlaybackStateWaiter implements Player2.PlayerListener {
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public PlaybackStateWaiter(kotlinx.coroutines.CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    // Resumes the waiting coroutine once the player reports state 7.
    @Override
    public final void onPlayerStateChanged(Player2 player, int reason, int key, Player2.PlayerEvent event) {
        if (key == 7) {
            // Removing itself before resuming keeps a later state change from resuming the same
            // continuation twice.
            player.removeListener(this);
            this.continuation.resumeWith(Unit.INSTANCE);
        }
    }

    @Override
    public final void onBufferingProgress(int errorCode) {
    }

    @Override
    public final void onDurationChanged(int oldState, int newState) {
    }

    @Override
    public final void onTimelineChanged(int what) {
    }

    @Override
    public final void onPlayerChanged(Player2 player) {
    }
}
