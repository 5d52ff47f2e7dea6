/*
 * Click handler for a settings preference: mode 0, set at construction, sends the preference to
 * the fragment's open method and returns true, and any other mode pops the parent back stack at
 * once, returning whether anything was popped.
 */
package app.settings3;

import androidx.preference.Preference;

public final class NavigationPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settingsFragment;
    public final int mode;

    public NavigationPreferenceListener(final SettingsFragment settingsFragment, final int mode) {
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
                return settingsFragment.getParentFragmentManager().popBackStackImmediate();
        }
    }
}
