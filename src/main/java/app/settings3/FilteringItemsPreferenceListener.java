/*
 * Click handler for a settings preference: mode 0 passes the preference to the fragment's open
 * method, and any other mode starts the TV item-filtering screen for the GAME_RESTRICTION filter
 * type.
 */
package app.settings3;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import app.filtering.FilteringType;
import com.alrelio.raltetro.ui.settings.tv.items.FilteringItemsActivityTV;

public final class FilteringItemsPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settingsFragment;
    public final int mode;

    public FilteringItemsPreferenceListener(final SettingsFragment settingsFragment, final int mode) {
        this.settingsFragment = settingsFragment;
        this.mode = mode;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        final boolean result;
        switch(mode) {
            case 0:
                settingsFragment.open(preference);
                result = true;
                break;
            default:
                final FragmentActivity activity = settingsFragment.getActivity();
                // With no attached activity nothing starts, yet the click is still reported as
                // handled.
                if(activity != null) {
                    FilteringItemsActivityTV.Launcher.start(activity, FilteringType.GAME_RESTRICTION);
                }
                result = true;
        }
        return result;
    }
}
