/*
 * Click listener that opens the guest URL dialog, passing the preference captured at construction
 * and the preference that was clicked.
 */
package app.settings;

import android.content.Context;

import androidx.preference.Preference;

public final class SecondaryPreferenceClickListener
        implements Preference.OnPreferenceClickListener {
    public final BaseSettingsFragment preferences;
    public final Context context;
    public final Preference preference;

    public SecondaryPreferenceClickListener(Context context,
                                            BaseSettingsFragment preferences, Preference preference) {
        this.preferences = preferences;
        this.context = context;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference2) {
        // The handler's boolean is returned to the preference framework as the click result.
        return BaseSettingsFragment.openGuestUrlDialog(this.preferences, this.context, this.preference,
                preference2);
    }
}
