package app.player3

import app.ui.clicks.findActivity
import com.alrelio.raltetro.ui.player.PlayerControlsView2
import com.alrelio.player.common.Player2

/**
 * Forwards the live programme updates to the controls view on the UI thread of its activity.
 */
class PlayerControlsUiUpdater(private val receiver: PlayerControlsView2) :
    (Player2.DrmInfo.EpgEntry?) -> Unit {

    override fun invoke(listener: Player2.DrmInfo.EpgEntry?) {
        val playerControlsView = receiver
        val defaultValue = PlayerControlsView2.DEFAULT_VALUE

        val context = playerControlsView.context
        // When there is no context or no activity, the update is dropped without error.
        if (context != null) {
            val activity = context.findActivity()
            if (activity != null) {
                // runOnUiThread runs the update at once if already on the UI thread, and posts it
                // otherwise.
                activity.runOnUiThread { playerControlsView.updateLiveMetadata(listener) }
            }
        }
    }
}
