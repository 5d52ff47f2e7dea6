/*
 * Abstract binding base that holds an AppCompatImageView and a TileStatus view model, leaving
 * setViewModel for subclasses to store and bind the model. It declares zero observable fields to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.tile.TileStatus;

public abstract class ImageItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageView;
    public TileStatus viewModel;

    public ImageItemBinding(androidx.databinding.DataBindingComponent component, View root, AppCompatImageView imageView) {
        super(0, root, component);
        this.imageView = imageView;
    }

    public abstract void setViewModel(@Nullable TileStatus viewModel);
}
