/*
 * Hides an image view when an animation ends; the start and repeat callbacks do nothing.
 */
package app.ui5;

import android.view.animation.Animation;
import android.widget.ImageView;

import app.ui.clicks.ViewExtensionsKt;

public final class HideAfterAnimationListener implements Animation.AnimationListener {
    public final ImageView imageView;

    public HideAfterAnimationListener(final ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // Visibility changes only at the end, so the view stays shown for the whole animation,
        // including every repeat.
        ViewExtensionsKt.setVisible(this.imageView, false);
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {}

    @Override
    public final void onAnimationStart(final Animation animation) {}
}
