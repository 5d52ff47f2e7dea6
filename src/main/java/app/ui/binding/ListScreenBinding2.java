/*
 * Abstract data binding for a list screen with a toolbar, a swipe-to-refresh list and a progress
 * action button. A subclass receives the list view model and the delete dialog through the two
 * setters, and inflate() builds the concrete binding from the layout id.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.alrelio.common.widget.ColoredSwipeRefreshLayout;

import app.vellaro.DeleteRecordingsDialog;
import app.vellaro.RecordingListViewModel;

public abstract class ListScreenBinding2 extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public RecordingListViewModel listData;
    public DeleteRecordingsDialog deleteRecordingsDialog;
    public final CircularProgressButton actionButton;
    public final RecyclerView recyclerView;
    public final ColoredSwipeRefreshLayout swipeRefreshLayout;
    public final Toolbar toolbar;

    public ListScreenBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, CircularProgressButton actionButton, RecyclerView recyclerView, ColoredSwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
        // Reserves four observed local fields for the subclass to register against.
        super(4, root, bindingComponent);
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }
    public abstract void setListData(RecordingListViewModel listData);

    public abstract void setDeleteRecordingsDialog(DeleteRecordingsDialog DeleteRecordingsDialog);

    /** Inflates the recording details screen's layout with its binding. */
    public static ListScreenBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil chooses the binding class for this layout id; with attachToRoot false
        // the inflated view is not added to root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, app.resources11.LayoutIds.npvr_fragment_details, root, attachToRoot);
    }
}
