/*
 * Click handler for a settings preference whose behaviour is chosen by the mode given at
 * construction. Mode 0 passes the preference to the fragment's open method and returns true; any
 * other mode logs the deleteAllTellaVan consent event, runs pending account tasks, then pops the
 * parent back stack.
 */
package app.settings3;

import androidx.preference.Preference;

import app.account.AccountUtils;
import app.analytics.Analytics;

public final class ClearHistoryPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settingsFragment;
    public final int mode;

    public ClearHistoryPreferenceListener(final SettingsFragment settingsFragment, final int mode) {
        this.settingsFragment = settingsFragment;
        this.mode = mode;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        switch(mode) {
            case 0:
                settingsFragment.open(preference);
                return true;
            default:
                // The event and the pending tasks run before the pop, and they run even when the
                // pop finds nothing and returns false.
                Analytics.logEvent(Analytics.ConsentAction.deleteAllTellaVan);

                AccountUtils.runPendingTasks();
                return settingsFragment.getParentFragmentManager().popBackStackImmediate();
        }
    }
}
