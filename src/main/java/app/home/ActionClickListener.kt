/*
 * Handles a dialog button press according to kind, which decides both how target is cast and what
 * happens next. The branches confirm a JavaScript result, open settings from a search view, pass
 * the chosen item and flags to a fragment, or release account resources.
 */
package app.home

import android.content.DialogInterface
import android.webkit.JsResult
import app.account.AccountUtils
import com.egeniq.androidtvprogramguide.a_2
import com.alrelio.raltetro.ui.search.SearchViewTV
import com.alrelio.raltetro.ui.settings.SettingsActivity

class ActionClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Any kind other than 0, 1 or 2 takes the last branch, so an unknown kind still dismisses
        // the dialog and releases account resources.
        when (kind) {
            0 -> {
                (target as JsResult?)?.confirm()
                dialog.dismiss()
            }
            1 -> {
                val searchView = target as SearchViewTV
                dialog.dismiss()
                SettingsActivity.Launcher.launch(searchView.getContext())
            }
            2 -> {
                val fragment = target as a_2
                dialog.dismiss()

                var flags = 0
                fragment.B = false
                fragment.C = false

                // flags stays 0 when the chosen entry's c is set and z0 is true. With c set and z0
                // false, flags is 1 or 2 depending on A0. When c is not set, flags copies u.
                // Example: c true, z0 false and A0 true give m1(which, 1).
                if (fragment.Y0()[which].c) {
                    if (!fragment.z0) {
                        flags = if (fragment.A0) 1 else 2
                    }
                } else {
                    flags = fragment.u
                }

                fragment.m1(which, flags)
            }
            else -> {
                dialog.dismiss()
                AccountUtils.releaseResources()
            }
        }
    }
}
