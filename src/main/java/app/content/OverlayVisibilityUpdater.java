/*
 * Runnable that shows or hides a feed item holder's lock overlay. It does nothing if the holder
 * has no overlay view.
 */
package app.content;

import android.view.View;

public final class OverlayVisibilityUpdater implements Runnable {
    public final FeedItemViewHolder<?> this$0;
    public final boolean visible;

    public OverlayVisibilityUpdater(FeedItemViewHolder<?> feedItemViewHolder, boolean z) {
        this.this$0 = feedItemViewHolder;
        this.visible = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View overlay = this.this$0.lockView;
        if (overlay != null) {
            // GONE rather than INVISIBLE, so a hidden overlay takes no layout space.
            overlay.setVisibility(this.visible ? View.VISIBLE : View.GONE);
        }
    }
}
