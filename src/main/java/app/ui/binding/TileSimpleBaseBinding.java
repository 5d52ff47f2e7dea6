package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.content.TileViews;
import app.tile.TileDataWithScope;

/**
 * Base of the tile layouts' bindings that show a tile's image in one image view: it holds that view
 * (named imageView by some layouts and logoView by others) and the layouts' variables, the tile
 * (item, or viewModel in the simple layouts) and the TileViews handler its clicks go to. The tile
 * data is the one watched observable (local field 0).
 */
public abstract class TileSimpleBaseBinding extends androidx.databinding.ViewDataBinding {
    public final AppCompatImageView imageView;
    public final AppCompatImageView logoView;
    public TileDataWithScope item;
    public TileDataWithScope viewModel;
    public TileViews handler;

    protected TileSimpleBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView imageView) {
        super(bindingComponent, root, 1);
        this.imageView = imageView;
        this.logoView = imageView;
    }
}
