/*
 * Abstract binding base that keeps a tile's root ConstraintLayout and image view as final
 * references, and leaves setting the TileData item to each subclass through setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.tile.TileData;

public abstract class TileBaseBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView imageView;
    public TileData item;
    public final ConstraintLayout rootLayout;

    public abstract void setItem(TileData item);

    public TileBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ImageView imageView) {
        super(1, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }
}
