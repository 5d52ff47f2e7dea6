/*
 * Abstract data-binding base for a layout with one image view: the constructor stores that view,
 * and the public handler and viewModel fields stay null until other code assigns them.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.content.TileViews;
import app.tile.TileDataWithScope;

public abstract class ImageItemBinding2 extends androidx.databinding.ViewDataBinding {
    public TileViews handler;
    public TileDataWithScope viewModel;
    public final AppCompatImageView imageView;

    public ImageItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView imageView) {
        super(1, root, bindingComponent);
        this.imageView = imageView;
    }
}
