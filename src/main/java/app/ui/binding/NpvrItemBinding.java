/*
 * Abstract binding base for a recording list row: it holds a check box, a thumbnail and three text
 * views, plus the presenter and the Item shown in the row. The constructor only stores the views.
 * The count of 2 passed to ViewDataBinding reserves two observable-field slots for the concrete
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.alrelio.raltetro.npvr.model.Item;

import app.vellaro.RecordingListViewModel;

public abstract class NpvrItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final MaterialCheckBox checkBox;
    @NonNull
    public final AppCompatImageView thumbnailView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView detailView;
    public RecordingListViewModel presenter;
    public Item item;

    public NpvrItemBinding(androidx.databinding.DataBindingComponent component, View root, MaterialCheckBox checkBox, AppCompatImageView thumbnailView, TextView titleView, TextView subtitleView, TextView detailView) {
        super(2, root, component);
        this.checkBox = checkBox;
        this.thumbnailView = thumbnailView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }
}
