/*
 * Tracks a channel list view's slide-left animation. At the start it marks the view as animating;
 * at the end it clears that flag and hides the view, logging each step.
 */
package app.ui2;

import android.view.View;
import android.view.animation.Animation;

import app.events.Logger2;

import com.alrelio.raltetro.ui.channellist.ChannelListView;

public final class SlideLeftListener implements Animation.AnimationListener {

    public final ChannelListView view;

    public SlideLeftListener(ChannelListView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        Logger2.instance.info("slideLeft: onAnimationStart");
        view.setAnimating(true);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Logger2.instance.info("slideLeft: onAnimationEnd");
        view.setAnimating(false);
        // INVISIBLE hides the view but keeps its layout space, unlike GONE.
        view.setVisibility(View.INVISIBLE);

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
