/*
 * Back-stack listener for the age-restriction settings screen. Only the final back-stack change is
 * acted on; the start and commit callbacks are left empty.
 */
package app.settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrelio.raltetro.ui.settings.SettingsFragmentAgeRestriction;

public final class AgeRestrictionBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final SettingsFragmentAgeRestriction activity;

    public AgeRestrictionBackStackListener(SettingsFragmentAgeRestriction settingsFragmentAgeRestriction) {
        this.activity = settingsFragmentAgeRestriction;
    }

    @Override
    public final void onBackStackChangeStarted(Fragment fragment, boolean z) {
    }

    @Override
    public final void onBackStackChangeCommitted(Fragment fragment, boolean z) {
    }

    @Override
    public final void onBackStackChanged() {
        // Sends each change to the static handler together with the stored screen instance.
        SettingsFragmentAgeRestriction.onBackStackChanged(this.activity);
    }
}
