/*
 * Preference click listener whose mode is set by which constructor is used. The (Context,
 * fragment) form sets mode 1 and opens the wishlist delete dialog; the (fragment, Context) form
 * sets mode 0 and clears the NTG token.
 */
package app.settings;

import android.content.Context;

import androidx.preference.Preference;

public final class PreferenceClickListener
        implements Preference.OnPreferenceClickListener {
    public final int mode;
    public final Context context;
    public final BaseSettingsFragment preferences;

    public PreferenceClickListener(Context context, BaseSettingsFragment preferences) {
        this.mode = 1;
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Only 0 and 1 can occur, because mode is set only by the two constructors and never
        // changes.
        switch (this.mode) {
            case 0:
                return BaseSettingsFragment.clearNtgToken(this.context, this.preferences, preference);
            default:
                return BaseSettingsFragment.showWishlistDeleteDialog(this.context, this.preferences, preference);
        }
    }

    /**
     * Swapping the argument order here selects mode 0, so the order of arguments at the call site
     * decides the behavior.
     */
    public PreferenceClickListener(BaseSettingsFragment preferences, Context context) {
        this.mode = 0;
        this.preferences = preferences;
        this.context = context;
    }
}
