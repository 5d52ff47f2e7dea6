/*
 * Abstract data-binding base for an image tile that keeps the resolved image view plus the handler
 * and item variables, which its concrete subclasses in this package assign and read while binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.content.TileViews;
import app.tile.TileDataWithScope;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTileBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;

    public TileViews handler;

    public TileDataWithScope item;

    public ImageTileBinding(DataBindingComponent bindingComponent, View view, AppCompatImageView appCompatImageView) {
        super(1, view, bindingComponent);
        this.imageView = appCompatImageView;
    }
}
