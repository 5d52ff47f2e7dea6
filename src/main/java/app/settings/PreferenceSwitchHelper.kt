/*
 * Binds a SwitchPreference to PrefsStore by hand: the preference's own persistence is turned off,
 * so all reads and writes go through this helper. The stored value, or the default taken from
 * flags, sets the switch. Every later change then goes through writeSwitchValue.
 */
package app.settings

import androidx.preference.SwitchPreference
import app.common.PrefsStore

object PreferenceSwitchHelper {

    fun bindSwitchPreference(preference: SwitchPreference, flags: Int) {
        // The default is true only when bit 0 of flags is clear. For example, flags 0 or 2 give
        // true, and flags 1 or 3 give false.
        val defaultValue = (flags and 1) == 0
        preference.isPersistent = false
        val settings = PrefsStore.factory.getInstance(preference.context)
        val currentValue = settings.prefs.getBoolean(preference.key, defaultValue)
        // Writing the value back at bind time removes any stored value that equals the default.
        writeSwitchValue(settings, defaultValue, preference, currentValue)
        preference.isChecked = currentValue
        preference.onPreferenceChangeListener = androidx.preference.Preference.OnPreferenceChangeListener { _, newValue ->
            writeSwitchValue(settings, defaultValue, preference, newValue as Boolean)
            // Returning true lets the switch show the new state.
            true
        }
    }

    // A value equal to the default is removed instead of being stored.
    fun writeSwitchValue(settings: PrefsStore, defaultValue: Boolean, preference: SwitchPreference, currentValue: Boolean) {
        if (currentValue == defaultValue) {
            settings.removeKey(preference.key, false)
        } else {
            settings.prefs.edit().putBoolean(preference.key, currentValue).apply()
        }
    }
}
