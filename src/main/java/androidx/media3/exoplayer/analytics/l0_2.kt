/*
 * Acts as both click and change listener, and kind is never read. A click is passed to
 * BaseSettingsFragment.runTellaVanCleanup, with owner as a Context and the preference field as a
 * BaseSettingsFragment. A change casts owner to SettingsFragment and the field to
 * SwitchPreference, so one instance cannot serve both callbacks. The change stores the Boolean
 * value under that switch's key and accepts it.
 */
package androidx.media3.exoplayer.analytics

import android.content.Context
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.settings.BaseSettingsFragment
import app.settings3.SettingsFragment
import kotlin.reflect.KClass

/**
 * Handles preference clicks and boolean preference updates.
 */
class l0_2(
    val kind: Int,
    val owner: Any,
    val preference: Any,
) : Preference.OnPreferenceClickListener,
    Preference.OnPreferenceChangeListener {

    // Preference.OnPreferenceClickListener
    override fun onPreferenceClick(screen: Preference): Boolean {
        // The click result is whatever runTellaVanCleanup returns.
        return BaseSettingsFragment.runTellaVanCleanup(owner as Context, preference as BaseSettingsFragment, screen)
    }

    // Preference.OnPreferenceChangeListener
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val fragment = owner as SettingsFragment
        // The parameter preference hides the field, so this.preference picks the stored
        // SwitchPreference whose key is written; the parameter itself is not read.
        val pref = this.preference as SwitchPreference
        val settings = fragment.getUserPrefs()
        val key = pref.key
        val value = newValue as Boolean
        val editor = settings.prefs.edit()
        val valueType: KClass<*> = Boolean::class
        when (valueType) {
            String::class -> editor.putString(key, value as String)
            Float::class -> editor.putFloat(key, value as Float)
            Int::class -> editor.putInt(key, value as Int)
            Long::class -> editor.putLong(key, value as Long)
            Boolean::class -> editor.putBoolean(key, value)
            else -> throw UnsupportedOperationException()
        }
        // Returning true after apply lets the switch show the new value right away, even before
        // the write has finished.
        editor.apply()
        return true
    }

}
