/*
 * Base class for bindings that hold a title text view, a media view and one untyped item slot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BaseTextBinding extends androidx.databinding.ViewDataBinding {
    public Object item;
    public final View mediaView;
    public final TextView titleView;

    public BaseTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView titleView2, TextView mediaView2) {
        super(1, root, bindingComponent);
        this.titleView = titleView2;
        this.mediaView = mediaView2;
    }

    /**
     * Takes the views in the opposite order to the other constructor and accepts an image view
     * instead of a text view as the media view. Both constructors reserve one observable field
     * slot.
     */
    public BaseTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView mediaView2, TextView titleView2) {
        super(1, root, bindingComponent);
        this.mediaView = mediaView2;
        this.titleView = titleView2;
    }
}
