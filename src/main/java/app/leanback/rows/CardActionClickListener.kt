/*
 * Click listener whose kind picks the action. Kind 0 opens the full-screen card view for the image
 * URL in payload, using the header view's context. Any other kind dismisses the Snackbar in
 * target, then has the HubsActivity in payload clear its pending snackbar and refresh its hubs.
 */
package app.leanback.rows

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.alrelio.raltetro.ui.card.custom.CardHeaderView
import com.alrelio.raltetro.ui.cardfullscreen.CardFullScreenActivity
import com.alrelio.raltetro.ui.home.HubsActivity

class CardActionClickListener(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (kind == 0) {
            // If target and payload are not the types this kind expects, these casts throw
            // ClassCastException.
            target as CardHeaderView
            (payload as String).let { imageUrl ->
                CardFullScreenActivity.FullScreenLauncher.start(target.context, imageUrl)
            }
        } else {
            (target as Snackbar).dismiss()
            (payload as HubsActivity).let { activity ->
                activity.pendingSnackbar = null
                activity.updateHubs()
            }
        }
    }
}
