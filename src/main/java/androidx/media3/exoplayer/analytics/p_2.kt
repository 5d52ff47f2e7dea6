/*
 * Handles preference changes and clicks, with a picking the action and b and c carrying the
 * context, fragments or preferences that the action casts to. Change callbacks cover a CDN
 * host-rewrite switch (2), two delegations to BaseSettingsFragment (4 and 5) and, for any other
 * value, hiding the switch. Click callbacks delegate for a == 3 and otherwise clear stored TV
 * notification statuses. Both callbacks read the same a, so an instance with a = 3 that is
 * registered for changes takes the hide path.
 */
package androidx.media3.exoplayer.analytics

import android.content.Context
import androidx.media3.exoplayer.source.preload.a_2
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.player2.HostRewriteConfig
import ui.ToastHelper as Format2
import app.home.ConfirmDialogBuilder
import app.player4.DialogActionListener
import app.player4.TrackSettingsFragment
import app.settings3.SettingsFragment
import app.settings.BaseSettingsFragment

class p_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Preference.OnPreferenceClickListener,
    Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (a) {
            2 -> {
                val context = b as Context
                val trackFragment = c as TrackSettingsFragment

                // The new value goes straight into HostRewriteConfig. The dialog only offers a
                // restart, and true is returned whether or not the user accepts it.
                HostRewriteConfig.hostRewriteLoaded = newValue as Boolean

                val dialogBuilder = ConfirmDialogBuilder(context)
                dialogBuilder.setHeading("CDN updated")
                dialogBuilder.setBody("You need to restart the programme to take this change in account")
                dialogBuilder.setPositiveAction("Restart", DialogActionListener(1, trackFragment))
                dialogBuilder.show()
                return true
            }
            4 -> {
                val baseFragment = b as BaseSettingsFragment
                val prefContext = c as Context
                return BaseSettingsFragment.restartAfterDebugChangeA(baseFragment, prefContext, preference, newValue)
            }
            5 -> {
                val fragment = b as BaseSettingsFragment
                val switchPref = c as SwitchPreference
                return BaseSettingsFragment.toggleParentalSwitch(switchPref, fragment, preference, newValue)
            }
            else -> {
                val switchPreference = b as SwitchPreference
                val settingsFragment = c as SettingsFragment

                // The switch is hidden at once and the follow-up is posted to the list view, so it
                // runs after this callback returns rather than inside it.
                switchPreference.isVisible = false
                settingsFragment.listView.post(a_2(7, switchPreference, settingsFragment))
                return true
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (a) {
            3 -> {
                val pref = b as Preference
                val baseFragment = c as BaseSettingsFragment
                return BaseSettingsFragment.copyApplicationId(pref, baseFragment, preference)
            }
            else -> {
                val preference2 = b as Preference
                val settingsFragment = c as SettingsFragment
                Format2.showToast(preference2.context, "Clearing TV notifications", 0)

                val prefs = settingsFragment.getUserPrefs()
                val keys = prefs.prefs.all.keys

                // Removes every key that starts with tv_notification_status_, and the match is
                // case-sensitive: tv_notification_status_7 is removed, TV_notification_status_7
                // stays. The toasts bracket the loop, one before it and one after it.
                for (key in keys) {
                    if (key.startsWith("tv_notification_status_", false)) {
                        settingsFragment.getUserPrefs().removeKey(key, false)
                    }
                }

                Format2.showToast(preference2.context, "TV notifications cleared", 0)
                return true
            }
        }
    }

}
