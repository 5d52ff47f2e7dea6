package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.home.WidgetData;

/**
 * Abstract base holding one text view and the search data variable.
 */
public abstract class TextItemBinding extends s3.m_2 {
    public WidgetData.SearchData presenterState;
    public final TextView textView;

    public TextItemBinding(s3.f_2 bindingComponent, View root, TextView textView) {
        super(0, root, bindingComponent);
        this.textView = textView;
    }
}
