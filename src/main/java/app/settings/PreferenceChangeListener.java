/*
 * One listener for both change and click events on a debug preference. Each event is passed to a
 * static BaseSettingsFragment handler with the stored fragment and context.
 */
package app.settings;

import android.content.Context;

import androidx.preference.Preference;

public final class PreferenceChangeListener
        implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    public final BaseSettingsFragment preferences;
    public final Context context;

    public PreferenceChangeListener(BaseSettingsFragment preferences, Context context) {
        this.preferences = preferences;
        this.context = context;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        // The handler's result decides whether the new value is accepted, as the preference change
        // contract requires.
        return BaseSettingsFragment.restartAfterDebugChangeD(this.preferences, this.context, preference, obj);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Note that the context comes first for this handler, while the change handler takes the
        // fragment first.
        BaseSettingsFragment settingsFragment = this.preferences;
        return BaseSettingsFragment.restartAfterDebugToggle(this.context, settingsFragment, preference);
    }
}
