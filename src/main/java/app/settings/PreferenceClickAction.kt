/*
 * With kind 0, a click goes to noopPreferenceClick with both the stored and the clicked
 * preference. With any other kind, a click opens gamepad settings using the stored preference's
 * context and reports the click as handled.
 */
package app.settings

import androidx.preference.Preference
import app.gaming.GamingSingleton

class PreferenceClickAction(val preference: Preference, val kind: Int) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            0 -> return BaseSettingsFragment.noopPreferenceClick(this.preference, preference)
            else -> {
                GamingSingleton.openGamepadSettings(this.preference.context)
                return true
            }
        }
    }
}
