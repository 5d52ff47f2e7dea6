/*
 * Restarts a channel's programme from its beginning. It releases the live metadata updater, stops
 * the player, records a start-over analytics action, prepares playback from the programme start
 * with no bookmark, then plays. Failures other than cancellation are only logged, leaving the
 * activity open.
 */
package com.alrelio.raltetro.ui.player

import app.analytics.Analytics
import app.analytics.PlaybackActionBuilder
import cast2.CastSessionManager
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import java.util.concurrent.CancellationException
import app.events.Logger2 as Logger
import app.playback.PlaybackSession
import app.device2.SessionType
import app.player2.PlayerViewModel
import app.player2.toPlayerType

/**
 * Starts a startover playback
 *
 * @param channel startover channel
 * @param locationContext startover programme
 */
internal suspend fun startoverCoroutine(
    activity: PlayerActivity2,
    channel: Channel?,
    locationContext: FeedItemLocationContext?
) {
    try {
        val session = PlaybackSession()
        // Read before the player stops; it later decides which player type play targets.
        val castSessionType = CastSessionManager.currentSessionType(activity)
        // Stops live EPG metadata updates before the programme restarts from its start.
        activity.controlsView?.epgMetadataUpdater?.release()
        activity.stopPlayer("startover")
        val action = PlaybackActionBuilder()
        // The analytics action is always marked local, independent of the cast session type used
        // for play below.
        action.setPlayerType(SessionType.Local)
        action.channel = channel?.id
        action.setFeedItemLocation(locationContext)
        action.isStartOver = true
        Analytics.track(action)
        val playerViewModel = activity.playerViewModel
        playerViewModel.startPlayback(
            playbackSession = session,
            activity = activity,
            channel = channel,
            locationContext = locationContext,
            startMode = PlayerViewModel.StartMode.StartOfProgram,
            bookmark = null
        )
        val playerType = castSessionType.toPlayerType()
        // isLive is false because playback begins at the programme start rather than the live
        // edge.
        playerViewModel.play(
            activity = activity,
            locationContext = locationContext,
            location = null,
            channel = channel,
            playerType = playerType,
            isLive = false,
            isTrailer = false
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.error(e, "Error while starting startover playback")
    }
}
