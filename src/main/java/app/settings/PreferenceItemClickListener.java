/*
 * Click listener that opens the login URL dialog. It passes the preference captured at
 * construction together with the preference that was actually clicked.
 */
package app.settings;

import android.content.Context;

import androidx.preference.Preference;

public final class PreferenceItemClickListener
        implements Preference.OnPreferenceClickListener {
    public final BaseSettingsFragment preferences;
    public final Context context;
    public final Preference preference;

    public PreferenceItemClickListener(Context context,
                                       BaseSettingsFragment preferences, Preference preference) {
        this.preferences = preferences;
        this.context = context;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference2) {
        Context context = this.context;
        Preference preference = this.preference;
        // Both preferences are passed; the captured one may differ from the clicked one.
        return BaseSettingsFragment.openLoginUrlDialog(this.preferences, context, preference,
                preference2);
    }
}
