/*
 * Abstract base for tile bindings such as ExtendedTileBinding2: it holds the extra view, progress
 * bar and title text as final fields, plus the nullable tile item and TileViews handler that
 * subclasses set and then read while binding and handling clicks. The extra view is typed as a
 * plain View and cast by the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.content.TileViews;
import app.tile.TileDataWithScope;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTileBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final View extraView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @Nullable
    public TileDataWithScope item;
    @Nullable
    public TileViews handler;


    // constructor
    public BaseTileBinding(DataBindingComponent component, View view, View extraView, ProgressBar progressBar, TextView titleText) {
        super(1, view, component);
        this.extraView = extraView;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }
}
