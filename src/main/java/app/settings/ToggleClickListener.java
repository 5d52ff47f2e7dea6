/*
 * Preference click listener whose mode, fixed at construction, picks one of two static handlers in
 * BaseSettingsFragment.
 */
package app.settings;

import androidx.preference.Preference;

public final class ToggleClickListener
        implements Preference.OnPreferenceClickListener {
    public final int mode;
    public final BaseSettingsFragment preferences;

    public ToggleClickListener(BaseSettingsFragment preferences, int b) {
        this.mode = b;
        this.preferences = preferences;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Mode 0 opens the account page; every other value shows the consent preferences, and the
        // handler's boolean becomes the click result.
        switch (this.mode) {
            case 0:
                return BaseSettingsFragment.openAccountPage(this.preferences, preference);
            default:
                return BaseSettingsFragment.showConsentPreferences(this.preferences, preference);
        }
    }
}
