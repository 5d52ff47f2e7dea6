/*
 * Acts as both the change listener and the click listener for settings preferences. On a change,
 * it stores the Boolean new value in the fragment's user prefs under the switch preference's key,
 * then accepts the change. On a click, kind 2 hands off to BaseSettingsFragment.copySubscriberId.
 * Any other kind asks for the stored parental PIN when one exists, or else opens the screen for
 * creating a PIN. The owner and preference fields are cast per branch, so their types must match
 * kind.
 */
package androidx.media3.exoplayer.analytics

import android.content.Intent
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.dialogs.showDialog
import app.pin.PinCodeValidateDialog
import app.service.ParentalControlManager
import app.settings.BaseSettingsFragment
import app.settings3.SettingsFragment
import com.alrelio.raltetro.ui.parentalcontrol.tv.NewPinCodeActivity
import app.filtering.FilteringType
import com.alrelio.raltetro.ui.settings.tv.items.FilteringItemsActivityTV
import kotlin.reflect.KClass

class g0_2(
    val kind: Int,
    val owner: Any,
    val preference: Any,
) : Preference.OnPreferenceClickListener,
    Preference.OnPreferenceChangeListener {

    // Preference.OnPreferenceChangeListener
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val fragment = owner as SettingsFragment
        val pref = this.preference as SwitchPreference
        val settings = fragment.getUserPrefs()
        val key = pref.key
        val value = newValue as Boolean
        val editor = settings.prefs.edit()
        // Because valueType is always Boolean::class, the when below takes only the putBoolean
        // branch.
        val valueType: KClass<*> = Boolean::class
        when (valueType) {
            String::class -> editor.putString(key, value as String)
            Float::class -> editor.putFloat(key, value as Float)
            Int::class -> editor.putInt(key, value as Int)
            Long::class -> editor.putLong(key, value as Long)
            Boolean::class -> editor.putBoolean(key, value)
            else -> throw UnsupportedOperationException()
        }
        // apply writes in the background; returning true then lets the switch update its own
        // checked state.
        editor.apply()
        return true
    }

    // Preference.OnPreferenceClickListener
    override fun onPreferenceClick(preference: Preference): Boolean {
        return when (kind) {
            2 -> {
                BaseSettingsFragment.copySubscriberId(owner as Preference, this.preference as BaseSettingsFragment, preference)
            }
            else -> {
                val fragment = owner as SettingsFragment
                val pref = this.preference as Preference
                val activity = fragment.requireActivity()
                val manager = ParentalControlManager.getInstance(pref.context)

                // Whether the parental-control prefs contain "pin_code_key" decides if a PIN has
                // already been set.
                if (manager.preferences.prefs.contains("pin_code_key")) {
                    // A validated PIN opens the game restriction screen, as the link's other listener does.
                    PinCodeValidateDialog { FilteringItemsActivityTV.Launcher.start(activity, FilteringType.GAME_RESTRICTION) }.showDialog(activity)
                } else {
                    // If launcher is null, nothing starts, but the click is still reported as
                    // handled.
                    fragment.launcher?.launch(Intent(activity, NewPinCodeActivity::class.java))
                }
                true
            }
        }
    }

}
