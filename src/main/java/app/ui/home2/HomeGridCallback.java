/*
 * Adapter data observer that keeps a reference to the TV home grid fragment and overrides only the
 * general change notification, leaving every other ObjectAdapter.DataObserver callback as
 * inherited.
 */
package app.ui.home2;

import androidx.leanback.widget.ObjectAdapter;

import com.alrelio.raltetro.ui.home.tv.HomeGridFragmentTV;

public final class HomeGridCallback extends ObjectAdapter.DataObserver {
    public final HomeGridFragmentTV tvFragment;

    public HomeGridCallback(final HomeGridFragmentTV tvFragment) {
        this.tvFragment = tvFragment;
    }

    @Override
    public final void onChanged() {
        // The grid's entrance transition starts once its items change.
        tvFragment.startEntranceTransition();
    }
}
