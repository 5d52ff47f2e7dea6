/*
 * Abstract binding base that keeps an image view, three text views and a mutable AvenueData view
 * model for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.WidgetData;

public abstract class TileTextBaseBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView imageView;
    public final TextView subtitleView;
    public final TextView footerView;
    public final TextView titleView;
    public WidgetData.AvenueData viewModel;

    public TileTextBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView imageView, TextView titleView, TextView subtitleView, TextView footerView) {
        // It only stores the views; nothing here reads or binds viewModel.
        super(0, root, bindingComponent);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }
}
