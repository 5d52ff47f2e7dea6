package app.player3

import androidx.media3.common.util.a_2
import app.ui.clicks.findActivity
import com.alrelio.raltetro.ui.player.PlayerControlsView2
import com.alrelio.player.common.Player2

/**
 * Forwards listener updates to the controls view on the UI thread of its activity.
 */
class PlayerControlsUiUpdater(private val receiver: PlayerControlsView2) :
    (Player2.PlayerListener) -> Unit {

    override fun invoke(listener: Player2.PlayerListener) {
        val playerControlsView = receiver
        val defaultValue = PlayerControlsView2.DEFAULT_VALUE

        val context = playerControlsView.context
        // When there is no context or no activity, the update is dropped without error.
        if (context != null) {
            val activity = context.findActivity()
            if (activity != null) {
                // runOnUiThread runs the update at once if already on the UI thread, and posts it
                // otherwise.
                activity.runOnUiThread(a_2(7, playerControlsView, listener))
            }
        }
    }
}
