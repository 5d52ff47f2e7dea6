/*
 * Serves as a preference change listener and a click listener, with kind choosing the change path.
 * With kind 0, a change goes to BaseSettingsFragment.restartAfterDebugChangeB, with value used as
 * a Context. With any other kind, value must be a SwitchPreference: the new boolean is written to
 * the user prefs under its key and a restart dialog is shown. A click always goes to
 * showDeleteQuavaRexDialog, with value used as a Preference.
 */
package app.settings

import android.content.Context
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.settings3.SettingsFragment

class PreferenceChangeListener2(val fragment: androidx.preference.PreferenceFragmentCompat, val value: Any, val kind: Int) : Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Sets kind to 1, so changes take the SwitchPreference branch.
     */
    constructor(fragment: BaseSettingsFragment, value: Preference) : this(fragment, value, 1)

    override fun onPreferenceChange(preference: Preference, o1: Any?): Boolean {
        when (kind) {
            0 -> return BaseSettingsFragment.restartAfterDebugChangeB(fragment as BaseSettingsFragment, value as Context, preference, o1)
            else -> {
                val settings = (fragment as SettingsFragment).getUserPrefs()
                val switchPref = value as SwitchPreference
                val key = switchPref.key
                // A null or non-Boolean new value makes this cast throw.
                val newValue = o1 as Boolean
                settings.prefs.edit().putBoolean(key, newValue).apply()
                SettingsFragment.showRestartDialog(switchPref.context)
                // Returning true lets the switch accept the new state.
                return true
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        return BaseSettingsFragment.showDeleteQuavaRexDialog(value as Preference, fragment as BaseSettingsFragment, preference)
    }
}
