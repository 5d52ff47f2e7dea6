/*
 * Abstract data-binding base for the recordings screen. It holds the screen's buttons, texts,
 * dividers, list, swipe-refresh and quota-bar views, plus item and state variables whose setters a
 * concrete subclass implements. inflate builds it from the npvr_fragment_main layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.alrelio.common.widget.ColoredSwipeRefreshLayout;
import com.alrelio.raltetro.ui.npvr.NpvrQuotaBarView;

import app.vellaro.DeleteRecordingsDialog;
import app.vellaro.NpvrViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class NpvrScreenBinding extends ViewDataBinding {
    public final CircularProgressButton actionButton;

    public final CircularProgressButton cancelButton;

    public final View divider;

    public final TextView infoText;

    public final Toolbar npvrToolbar;

    public final ConstraintLayout recordingAddLayout;

    public final RecyclerView recordingList;

    public final ColoredSwipeRefreshLayout recordingListSwipe;

    public final NpvrQuotaBarView recordingQuota;

    public final CircularProgressButton retryButton;

    public final TextView subtitleText;

    public final View secondDivider;

    public final TextView detailText;

    public final View bottomDivider;

    /**
     * item holds a DeleteRecordingsDialog and state the NpvrViewModel; both have abstract setters
     * below.
     */
    public DeleteRecordingsDialog item;

    public NpvrViewModel state;

    /**
     * Views are taken by position, not in field order: the three progress buttons are action,
     * cancel and retry, and the text views map to subtitleText, infoText, title and detailText
     * with the dividers between them, so a caller must keep this exact order.
     */
    public NpvrScreenBinding(DataBindingComponent bindingComponent, View view, CircularProgressButton circularProgressButton, CircularProgressButton circularProgressButton2, CircularProgressButton circularProgressButton3, TextView textView, View view2, TextView textView2, TextView textView3, View view3, TextView textView4, View view4, ConstraintLayout constraintLayout, NpvrQuotaBarView npvrQuotaBarView, RecyclerView recyclerView, ColoredSwipeRefreshLayout coloredSwipeRefreshLayout, Toolbar toolbar2) {
        super(bindingComponent, view, 7);
        this.actionButton = circularProgressButton;
        this.cancelButton = circularProgressButton2;
        this.retryButton = circularProgressButton3;
        this.subtitleText = textView;
        this.divider = view2;
        this.infoText = textView2;
        // title is declared below the constructor but, being final, must still be assigned here.
        this.title = textView3;
        this.secondDivider = view3;
        this.detailText = textView4;
        this.bottomDivider = view4;
        this.recordingAddLayout = constraintLayout;
        this.recordingQuota = npvrQuotaBarView;
        this.recordingList = recyclerView;
        this.recordingListSwipe = coloredSwipeRefreshLayout;
        this.npvrToolbar = toolbar2;
    }

    public final TextView title;

    public abstract void setItem(DeleteRecordingsDialog npvrDeleteDialog);

    public abstract void setState(NpvrViewModel vmState);

    public static final int DEFAULT_FLAGS = 0;

    /** Inflates the recordings screen's layout with its binding. */
    public static NpvrScreenBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The binding type is inferred from the return type, so a layout mapped to a different
        // binding class fails with a ClassCastException here.
        return androidx.databinding.DataBindingUtil.inflate(inflater, app.resources11.LayoutIds.npvr_fragment_main, root, attachToRoot);
    }
}
