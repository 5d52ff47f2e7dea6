/*
 * On each timer tick, reads the playback position from the view model's player and, when it is
 * above zero, posts a MediaStatusRunnable to the cast activity's UI thread. The runnable carries
 * that position, the current wall-clock time and the playing item's scheduled start. A missing
 * player leaves the position null, and a null or zero position means nothing is posted on that
 * tick.
 */
package app.cast2;

import com.alrelio.cast.receiver.CastReceiverActivity;
import com.alrelio.player.common.Player2;

import java.util.TimerTask;

import app.player2.PlayerViewModel;

public final class PlaybackTimerTask extends TimerTask {
    public final com.alrelio.cast.receiver.CastReceiverActivity activity;

    public final PlayerViewModel session;

    public PlaybackTimerTask(com.alrelio.cast.receiver.CastReceiverActivity castReceiverActivity, PlayerViewModel playerViewModel) {
        this.activity = castReceiverActivity;
        this.session = playerViewModel;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        int i = CastReceiverActivity.DEFAULT_FLAGS;
        Long currentPosition;
        PlayerViewModel playerViewModel = this.session;
        Player2 player = playerViewModel.getPlayer();
        if (player != null) {
            currentPosition = Long.valueOf(player.getCurrentPosition());
        } else {
            currentPosition = null;
        }
        if (currentPosition != null) {
            long position = currentPosition.longValue();
            if (position > 0) {
                // The scheduled start (wall clock) of the item playing, 0 when it has none.
                Player2.DrmInfo item = player.getCurrentMediaItem();
                long timeValue = item != null && item.getStartTime() != null ? item.getStartTime() : 0L;
                // Read on the timer thread right after the position, so both values describe the
                // same moment even if the UI thread runs the runnable later.
                long currentTimeMillis = System.currentTimeMillis();
                com.alrelio.cast.receiver.CastReceiverActivity castReceiverActivity = this.activity;
                castReceiverActivity.runOnUiThread(new MediaStatusRunnable(castReceiverActivity, position, currentTimeMillis, timeValue));
            }
        }
    }
}
