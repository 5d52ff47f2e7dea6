package app.ui.home2;

import androidx.leanback.widget.f0_2;

import com.alrelio.raltetro.ui.home.tv.HomeGridFragmentTV;

/**
 * Callback handed to the leanback f0_2 machinery. It keeps the TV home grid fragment so that each
 * firing reads the fragment's current fields.
 */
public final class HomeGridCallback extends f0_2.b_2 {
    public final HomeGridFragmentTV tvFragment;

    public HomeGridCallback(final HomeGridFragmentTV tvFragment) {
        this.tvFragment = tvFragment;
    }

    @Override
    public final void a() {
        // C and z are read when a() fires, not when the callback is built, so later changes to
        // either field are seen.
        tvFragment.C.c(tvFragment.z);
    }
}
