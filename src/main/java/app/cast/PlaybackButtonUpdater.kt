/*
 * Deselects the closed captions button whenever the cast player state is Idle; every other state
 * leaves the button unchanged.
 */
package app.cast

import app.resources.CastPlaybackState
import com.alrelio.player.cast.ui.ExpandedControllerActivity

class PlaybackButtonUpdater(
    private val activity: ExpandedControllerActivity,
    private val state: CastPlaybackState,
) {

    fun update() {
        activity.closedCaptionsButton.apply {
            when (state) {
                is CastPlaybackState.Idle -> {
                    value.isSelected = false
                }
                else -> {}
            }
        }
    }
}
