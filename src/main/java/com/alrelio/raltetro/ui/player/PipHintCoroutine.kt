/*
 * Watches the player view container for the picture-in-picture hint. Any failure other than
 * cancellation is logged and disables PiP.
 */
package com.alrelio.raltetro.ui.player

import java.util.concurrent.CancellationException
import app.events.Logger2 as Logger
import app.ui.units.ViewUtils

internal suspend fun pipHintCoroutine(activity: PlayerActivity2) {
    try {
        val player = activity.binding.playerViewContainer
        ViewUtils.observeViewInActivity(activity, player)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops normally instead of disabling PiP.
        throw e
    } catch (e: Exception) {
        Logger.error(e, "Failed to track pip animation hint view")
        activity.disablePipInternal()
    }
}
