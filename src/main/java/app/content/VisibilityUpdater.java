/*
 * Runnable that shows or hides an image view.
 */
package app.content;

import android.widget.ImageView;
import android.view.View;

public final class VisibilityUpdater implements Runnable {
    public final ImageView view;
    public final boolean visible;

    public VisibilityUpdater(ImageView imageView, boolean z) {
        this.view = imageView;
        this.visible = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // false maps to GONE rather than INVISIBLE, so a hidden image takes no layout space.
        int visibility = this.visible ? View.VISIBLE : View.GONE;
        this.view.setVisibility(visibility);
    }
}
