/*
 * Runnable that shows or hides an image view and then either loads a drawable resource into it
 * through the tile's Glide manager or clears it.
 */
package app.content;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import android.view.View;

public final class ImageLoadTask implements Runnable {
    public final ImageView view;
    public final boolean visible;
    public final int noImageId;
    public final BaseTile this$0;

    public ImageLoadTask(ImageView imageView, boolean z, int i, BaseTile baseTile) {
        this.view = imageView;
        this.visible = z;
        this.noImageId = i;
        this.this$0 = baseTile;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestManager glide = this.this$0.glide;
        int visibility = this.visible ? View.VISIBLE : View.GONE;
        ImageView view = this.view;
        // Visibility is set first, so it applies whether or not an image is loaded.
        view.setVisibility(visibility);
        int noImageId = this.noImageId;
        // A noImageId of 0 means no resource to load. The pending Glide request is cleared and the
        // drawable set to null, so no earlier image stays on screen.
        if (noImageId != 0) {
            ((RequestBuilder) glide.load(noImageId).override(view.getWidth(), view.getHeight())).into(view);
            return;
        }
        glide.clear(view);
        view.setImageDrawable(null);
    }
}
