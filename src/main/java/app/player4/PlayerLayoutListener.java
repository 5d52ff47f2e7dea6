/*
 * Global layout listener that keeps the playback controls' bar listeners informed of where the
 * playback bar sits. On every layout pass it reads the bar's view holder from the fragment and
 * sends each registered listener the bar's window top and height.
 */
package app.player4;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.leanback.widget.Presenter;

import com.alrelio.raltetro.ui.player.tv.PlaybackControlsFragment;

import java.util.ArrayList;

public final class PlayerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PlaybackControlsFragment playerFragment;

    public PlayerLayoutListener(PlaybackControlsFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    // Reports the playback bar's top and height in the window, or zeros when it is detached.
    @Override
    public final void onGlobalLayout() {
        PlaybackControlsFragment fragmentForTelevision = playerFragment;
        ArrayList<PlaybackControlsFragment.PlaybackBarListener> playbackBarChangeListeners = fragmentForTelevision.playbackBarListeners;
        Presenter.ViewHolder vh = fragmentForTelevision.playbackBarViewHolder;
        // Without a view holder or view, no listener is called at all, unlike the detached case,
        // which sends zeros.
        if (vh != null) {
            View viewHolder = vh.view;
            if (viewHolder != null) {
                if (viewHolder.isAttachedToWindow()) {
                    int[] bar = new int[2];
                    // getLocationInWindow fills x, then y; only y, the bar's top, is reported,
                    // along with the view's height, so a bar at y 900 that is 180 tall sends (900,
                    // 180).
                    viewHolder.getLocationInWindow(bar);
                    int accumulator = bar[1];
                    int delta = viewHolder.getHeight();

                    for (PlaybackControlsFragment.PlaybackBarListener l : playbackBarChangeListeners) {
                        l.onPlaybackBarChanged(accumulator, delta);
                    }
                } else {
                    for (PlaybackControlsFragment.PlaybackBarListener l : playbackBarChangeListeners) {
                        l.onPlaybackBarChanged(0, 0);
                    }
                }
            }
        }
    }
}
