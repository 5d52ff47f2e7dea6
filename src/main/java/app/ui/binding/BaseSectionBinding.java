package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.home.WidgetData;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The section header layout's binding: its header and title views and the section they show.
 */
public abstract class BaseSectionBinding extends ViewDataBinding {

    public WidgetData.SectionData section;
    public final View header;
    public final TextView titleView;

    public BaseSectionBinding(DataBindingComponent bindingComponent, View root, View header, TextView titleView) {
        super(0, root, bindingComponent);
        this.header = header;
        this.titleView = titleView;
    }
}
