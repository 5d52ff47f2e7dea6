/*
 * Abstract data-binding base for a layout with a single text view, which the constructor stores;
 * the public presenterState field is left unset here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.home.WidgetData;

public abstract class TextItemBinding extends androidx.databinding.ViewDataBinding {
    public WidgetData.SearchData presenterState;
    public final TextView textView;

    public TextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView textView) {
        super(0, root, bindingComponent);
        this.textView = textView;
    }
}
