package app.content;

import android.widget.ImageView;

public final class VisibilityUpdater implements Runnable {
    public final ImageView view;
    public final boolean visible;

    public VisibilityUpdater(ImageView imageView, boolean z) {
        this.view = imageView;
        this.visible = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // false maps to GONE (8) rather than INVISIBLE, so the hidden view takes no layout space.
        int visibility = this.visible ? 0 : 8;
        this.view.setVisibility(visibility);
    }
}
