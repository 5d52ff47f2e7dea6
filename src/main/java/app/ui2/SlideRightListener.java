/*
 * Tracks a channel list view's slide-right animation. The view is marked as animating and made
 * visible when the animation starts, so it shows during the slide, and the flag is cleared when it
 * ends.
 */
package app.ui2;

import android.view.View;
import android.view.animation.Animation;

import com.alrelio.raltetro.ui.channellist.ChannelListView;

public final class SlideRightListener implements Animation.AnimationListener {

    public final ChannelListView view;

    public SlideRightListener(ChannelListView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        view.setAnimating(true);
        // Shown at the start rather than the end, so the slide itself is visible.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.setAnimating(false);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
