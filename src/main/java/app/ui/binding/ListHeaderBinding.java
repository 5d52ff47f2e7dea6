/*
 * Abstract binding base for a header made of a button, a title view and a RecyclerView, plus a
 * section-data field. It only stores the references passed to its constructor, and a concrete
 * subclass binds them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import app.home.WidgetData;
import androidx.databinding.DataBindingComponent;

public abstract class ListHeaderBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatImageButton button;
    public final RecyclerView recyclerView;
    public WidgetData.SectionData adapter;
    public final TextView titleView;

    public ListHeaderBinding(DataBindingComponent bindingComponent, View view,
            AppCompatImageButton button, RecyclerView recyclerView, TextView titleView) {
        super(0, view, bindingComponent);
        this.button = button;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
