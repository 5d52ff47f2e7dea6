package app.cast

import com.alrelio.player.cast.ui.ExpandedControllerActivity

/**
 * Applies the cast connection state to the related ui elements.
 */
class SessionStateCollector(private val activity: ExpandedControllerActivity, private val keepOpen: Boolean) {

    /**
     * Closes the screen when there is no session left, otherwise enables or
     * updates the controls according to the connection state.
     */
    fun collect() {
        // With keepOpen the screen stays even without a session. Otherwise a missing cast session finishes it,
        // and any other case calls onSessionInactive.
        when {
            (!keepOpen && (activity.getSessionManager().currentCastSession == null)) -> {
                activity.supportFinishAfterTransition()
            }

            keepOpen -> {
                listOf(activity.firstControlButton.value,
                        activity.secondControlButton.value,
                        activity.thirdControlButton.value,
                        activity.fourthControlButton.value).map {
                    it.isEnabled = true
                    // setOnClickListener replaces the old listener, so repeated calls do not
                    // stack.
                    it.setOnClickListener(activity.controlButtonClickListener)
                }
                // Removing before adding keeps the time bar listener registered once across
                // repeated calls.
                activity.timeBar.value.listeners.remove(activity.timeBarListener)
                activity.timeBar.value.listeners.add(activity.timeBarListener)
            }

            else -> {
                activity.onSessionInactive()
            }
        }
    }

}
