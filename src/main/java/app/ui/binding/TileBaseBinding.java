package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.tile.TileData;

/**
 * Base for tiles bound to a plain TileData. setItem is the one abstract hook, and item starts
 * null.
 */
public abstract class TileBaseBinding extends s3.m_2 {
    public final ImageView imageView;
    public TileData item;
    public final ConstraintLayout rootLayout;

    public abstract void setItem(TileData item);

    public TileBaseBinding(s3.f_2 bindingComponent, View root, ConstraintLayout rootLayout, ImageView imageView) {
        super(1, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }
}
