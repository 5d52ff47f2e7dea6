/*
 * Abstract base for a tile binding that keeps the tile's root, image, progress bar, title and
 * subtitle views as final fields, each set once in the constructor. The item and handler fields
 * are public and mutable, and this class never reads them; code outside it fills them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.content.TileViews;
import app.tile.TileDataWithScope;

public abstract class ProgressTileBinding extends androidx.databinding.ViewDataBinding {

	public final View rootView;
	public final AppCompatImageView imageView;
	public final ProgressBar progressBar;
	public final TextView titleView;
	public final TextView subtitleView;
	public TileDataWithScope item;
	public TileViews handler;

	public ProgressTileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, View rootView, AppCompatImageView imageView, ProgressBar progressBar, TextView titleView, TextView subtitleView) {
		super(1, root, bindingComponent);
		this.rootView = rootView;
		this.imageView = imageView;
		this.progressBar = progressBar;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
	}
}
