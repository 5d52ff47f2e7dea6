/*
 * Preference click listener whose mode, fixed at construction, chooses which static handler in
 * BaseSettingsFragment runs.
 */
package app.settings;

import androidx.preference.Preference;

public final class ModePreferenceClickListener
        implements Preference.OnPreferenceClickListener {
    public final int mode;
    public final BaseSettingsFragment preferences;

    public ModePreferenceClickListener(BaseSettingsFragment preferences, int b) {
        this.mode = b;
        this.preferences = preferences;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Mode 0 opens the about-version page; every other mode value opens the preference, and
        // the handler's boolean is returned as the click result.
        switch (this.mode) {
            case 0:
                return BaseSettingsFragment.openAboutVersion(this.preferences, preference);
            default:
                return BaseSettingsFragment.openPreference(this.preferences, preference);
        }
    }
}
