/*
 * Handles toggling of the autossh switch. It stores an expiry timestamp in the user's shared
 * preferences, or removes it when the switch is turned off. It then rebuilds the switch summary
 * from the fragment's remote-connections text. The change is always accepted.
 */
package app.settings3

import androidx.preference.Preference
import androidx.preference.SwitchPreference

class AutosshExpiryChangeListener(
    private val expireSeconds: Long,
    private val fragment: SettingsFragment,
    private val autosshPreference: SwitchPreference,
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val enabled: Boolean = newValue as Boolean
        // The expiry is in epoch seconds. For example, at 1,000,000 s with expireSeconds 3600, it
        // stores 1,003,600. When the switch is off, the value is null, which removes the key.
        val expireTime: Long? = if (enabled) System.currentTimeMillis() / 1000 + this.expireSeconds else null
        this.fragment.getUserPrefs().sharedPreferences.edit().apply {
            if (expireTime == null) {
                remove("autossh_user_expire_time")
            } else {
                putLong("autossh_user_expire_time", expireTime)
            }

        }.apply()
        val connOnAfter = expireTime != null
        // When the switch is off, the summary gets 0 as the expiry and false for connOnAfter.
        val title = this.fragment.getRemoteConnectionsSummary(expireTime ?: 0L, this.expireSeconds, connOnAfter)
        this.autosshPreference.summary = title
        return true
    }
}
