/*
 * Click handler for a settings preference whose behaviour is fixed by the mode given at
 * construction: mode 0 passes the clicked preference to the fragment's open method and returns
 * true, while any other mode pops the parent back stack at once and returns whether anything was
 * popped.
 */
package app.settings3;

import androidx.preference.Preference;

public final class BackPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settingsFragment;
    public final int mode;

    public BackPreferenceListener(final SettingsFragment settingsFragment, final int mode) {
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
