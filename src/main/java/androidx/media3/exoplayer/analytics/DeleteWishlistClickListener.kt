/*
 * Answers a preference click by showing a confirmation dialog about deleting the wishlist, built
 * from the context of the preference held in b.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.preference.Preference
import dialogs.ConfirmAction
import app.home.ConfirmDialogBuilder
import app.settings3.SettingsFragment
import app.resources11.StringIds2

class DeleteWishlistClickListener(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val sourcePreference = b as Preference
        val settingsFragment = c as SettingsFragment
        val context = sourcePreference.context
        val dialog = ConfirmDialogBuilder(context)
        dialog.setCancelButton(null)
        dialog.setTitleRes(StringIds2.s_settings_delete_wishlist_confirmation_title)
        dialog.setMessageRes(StringIds2.s_settings_delete_wishlist_confirmation_main_text)
        // The OK action is a ConfirmAction built with code 3 and the settings fragment taken from
        // c.
        dialog.setOkButton(ConfirmAction(3, settingsFragment))
        dialog.show()
        // Returns true at once, before the user answers the dialog, so the click counts as
        // handled.
        return true
    }
}
