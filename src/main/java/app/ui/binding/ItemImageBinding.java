/*
 * Abstract base for a binding that shows one TileImage: it keeps the image view passed by the
 * caller and the current item, and leaves applying a new item to each subclass's setItem().
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.tile.TileImage;

public abstract class ItemImageBinding
    extends androidx.databinding.ViewDataBinding
{
    public TileImage item;
    public final AppCompatImageView imageView;

    public abstract void setItem(TileImage tileImage);

    public ItemImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatImageView appCompatImageView)
    {
        super(0, view, bindingComponent);
        imageView = appCompatImageView;
    }
}
