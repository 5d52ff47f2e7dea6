/*
 * Abstract base for a row layout binding: it keeps the title, subtitle and detail text views and
 * the row, progress bar and divider views as final public fields, and leaves a nullable tile item
 * and TileViews handler for a concrete binding to set and bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.content.TileViews;
import app.tile.TileDataWithScope;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseRowBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final View rowView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final View dividerView;
    /**
     * Both variables start null; the constructor assigns only the six view references.
     */
    @Nullable
    public TileDataWithScope item;
    @Nullable
    public TileViews handler;


    // constructor
    public BaseRowBinding(DataBindingComponent component, View view, AppCompatTextView titleView, View rowView, ProgressBar progressBar, TextView subtitleView, TextView detailView, View dividerView) {
        super(1, view, component);
        this.titleView = titleView;
        this.rowView = rowView;
        this.progressBar = progressBar;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.dividerView = dividerView;
    }
}
