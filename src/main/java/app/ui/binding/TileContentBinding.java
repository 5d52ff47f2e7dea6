/*
 * Holds the four view references plus the item and presenter fields that concrete tile bindings
 * fill in; the constructor passes 1 to ViewDataBinding as its count of observable local fields and
 * stores the views, leaving tileItem and presenter null until assigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.content.TileViews;
import app.tile.TileDataWithScope;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a tile with an icon, a progress bar and two text views.
 */
public abstract class TileContentBinding extends ViewDataBinding {
	public final ProgressBar progressBar;
	public final TextView subtitleView;
	public final ImageView iconView;
	public final TextView titleView;
	public TileDataWithScope tileItem;

	public TileViews presenter;

	public TileContentBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, ProgressBar progressBar, TextView titleView, TextView subtitleView) {
		super(bindingComponent, root, 1);
		this.iconView = iconView;
		this.progressBar = progressBar;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
	}
}
