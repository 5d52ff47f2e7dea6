/*
 * With kind 0, a click goes to showTellaVanDeleteDialog, with target used as a Context and extra
 * as a BaseSettingsFragment. With any other kind, target must be a Preference: a confirm dialog
 * about deleting viewing history opens in its context. Its OK button is a DialogClickListener
 * built on extra as a SettingsFragment, with 1.
 */
package app.settings

import android.content.Context
import androidx.preference.Preference
import app.resources8.DialogClickListener
import app.home.ConfirmDialogBuilder
import app.resources11.StringIds2
import app.settings3.SettingsFragment

class SettingsClickListener(val kind: Int, val target: Any, val extra: Any) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            0 -> return BaseSettingsFragment.showTellaVanDeleteDialog(target as Context, extra as BaseSettingsFragment, preference)
            else -> {
                val context = (target as Preference).getContext()
                val dialogBuilder = ConfirmDialogBuilder(context)
                dialogBuilder.setCancelButton(null)
                dialogBuilder.setTitleRes(StringIds2.s_settings_delete_viewing_history_confirmation_title)
                dialogBuilder.setMessageRes(StringIds2.s_settings_delete_viewing_history_confirmation_main_text)
                // In this branch, extra must be a SettingsFragment, or the cast throws.
                dialogBuilder.setOkButton(DialogClickListener(extra as SettingsFragment, 1))
                dialogBuilder.show()
                return true
            }
        }
    }
}
