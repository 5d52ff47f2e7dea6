/*
 * Stops the current player, then prepares playback for one of three sources: a feed item, a
 * channel without a location, or an explicit location. It then starts local playback with the same
 * arguments. Failures other than cancellation are logged and close the activity.
 */
package com.alrelio.raltetro.ui.player

import android.os.Bundle
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.channel.ChannelRepository
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.Location
import app.feed10.PlaybackData as FeedSource
import java.util.concurrent.CancellationException
import app.events.Logger2 as Logger
import app.playback.PlaybackSession
import app.player2.PlayerViewModel

/**
 * Starts a new playback
 *
 * @param feedSource active Feed that was selected
 * @param isTrailer trailer playback requested
 * @param channel requested channel to play
 * @param locationContext requested location to play (based on the channel)
 * @param location location to play
 * @param startMode requested playback start mode
 * @param extras bundle for current intent
 */
internal suspend fun playbackStartCoroutine(
    activity: PlayerActivity2,
    feedSource: FeedSource?,
    isTrailer: Boolean,
    session: PlaybackSession,
    locationContext: FeedItemLocationContext?,
    location: Location?,
    startMode: PlayerViewModel.StartMode,
    extras: Bundle,
    channel: Channel?
) {
    try {
        // The previous stream is stopped before the view model prepares the new one.
        activity.stopPlayer("new playback")
        val playerViewModel = activity.playerViewModel
        when {
            // A feed source takes priority over channel and location, and only the feed item from
            // the location context is passed on.
            feedSource != null -> playerViewModel.playFeedItem(
                playbackSession = session,
                activity = activity,
                feedSource = feedSource,
                isTrailer = isTrailer,
                feedItem = locationContext?.feedItem
            )

            location == null -> {
                // Only live or timeshift starts change the selected channel.
                if (startMode == PlayerViewModel.StartMode.LiveOrTimeshift) {
                    ChannelListManager.selectChannel(channel)
                }
                playerViewModel.startPlayback(
                    playbackSession = session,
                    activity = activity,
                    channel = channel,
                    locationContext = locationContext,
                    startMode = startMode
                )
            }
            else -> {
                // Bundle.getBoolean returns false when the extra is absent, so payment is not
                // silent by default.
                val silentPayment = extras.getBoolean("com.alrelio.raltetro.ui.player.silent_payment")
                playerViewModel.playLocation(
                    playbackSession = session,
                    activity = activity,
                    locationContext = locationContext,
                    location = location,
                    startMode = startMode,
                    silentPayment = silentPayment
                )
            }
        }
        // Runs after every branch and always targets the local player; isLive comes from
        // startMode, e.g. StartOfProgram gives false.
        playerViewModel.play(
            activity = activity,
            locationContext = locationContext,
            location = location,
            channel = channel,
            playerType = PlayerViewModel.PlayerTarget.LocalPlayer,
            isLive = startMode == PlayerViewModel.StartMode.LiveOrTimeshift,
            isTrailer = isTrailer
        )
        // update channel list
        if (activity.channelListView != null) {
            ChannelRepository.channels
            ChannelRepository.loadChannels()
        }
    } catch (ce: CancellationException) {
        // Rethrown so cancelling the launching scope is not treated as a start failure that would
        // finish the activity.
        throw ce
    } catch (ex: Exception) {
        Logger.error(ex, "Failed to start playback")
        // Any other failure ends the player screen with its exit transition.
        activity.finishAfterTransition()
    }
}
