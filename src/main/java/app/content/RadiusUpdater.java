/*
 * Pre-draw listener that keeps a tile view's corner radius at half its width, which for a square
 * view gives a circle.
 */
package app.content;

import android.view.ViewTreeObserver;

import com.alrelio.raltetro.ui.tile.TileView;

public final class RadiusUpdater implements ViewTreeObserver.OnPreDrawListener {
    public final TileView tileView;

    public RadiusUpdater(TileView tileView) {
        this.tileView = tileView;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        TileView tileView = this.tileView;
        float radius = tileView.getRadius();
        float halfWidth = tileView.getWidth() / 2.0F;
        // For a width of 80 the radius must be 40. If it already is, drawing goes ahead.
        if (radius == halfWidth) {
            return true;
        }
        tileView.setRadius(halfWidth);
        // Returning false cancels this frame, so the view is redrawn with the new radius instead
        // of showing one frame with the old one.
        return false;
    }
}
