package dialogs

import android.content.DialogInterface
import app.service.AppRouter

/**
 * The OK button of a settings confirmation dialog. The guest "delete wishlist" entry (kind 3, on
 * the settings fragment) clears the wish list of every content handler, as the signed-in entry's
 * OK does.
 */
class ConfirmAction(private val kind: Int, private val target: Any?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            else -> for (service in AppRouter.handlers.values) service.clearWishList()
        }
    }
}
