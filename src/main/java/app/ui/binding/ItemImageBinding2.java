/*
 * Abstract binding base that holds one image view and a TileImage model. A concrete subclass
 * supplies setModel() and the actual binding logic.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingComponent;
import app.tile.TileImage;

public abstract class ItemImageBinding2 extends androidx.databinding.ViewDataBinding {

    public final AppCompatImageView imageView;
    public TileImage model;

    public ItemImageBinding2(DataBindingComponent bindingComponent, View view,
            AppCompatImageView imageView) {
        super(0, view, bindingComponent);
        this.imageView = imageView;
    }

    public abstract void setModel(TileImage dataModel);
}
