/*
 * Back-stack listener for the settings fragment that acts only once a change is complete; the
 * start and commit callbacks do nothing.
 */
package app.settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class SettingsBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final BaseSettingsFragment fragment;

    public SettingsBackStackListener(BaseSettingsFragment baseSettingsFragment) {
        this.fragment = baseSettingsFragment;
    }

    @Override
    public final void onBackStackChangeStarted(Fragment fragment, boolean z) {
    }

    @Override
    public final void onBackStackChangeCommitted(Fragment fragment, boolean z) {
    }

    @Override
    public final void onBackStackChanged() {
        // Hands the stored fragment to the static handler on each completed change.
        BaseSettingsFragment.onBackStackChanged(this.fragment);
    }
}
