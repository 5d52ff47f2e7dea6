package com.alrelio.raltetro.ui.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import app.feed10.PlaybackData
import app.feed10.PlaybackHelper
import app.core.MainApplication
import app.device2.SessionType
import app.playback.PlaybackSession
import app.player2.PlayerErrorData
import app.player2.PlayerViewModel
import app.player2.toPlayerType
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.PlaybackUrl
import events.PlayerClosePiPEvent
import org.greenrobot.eventbus.EventBus

/**
 * Starts a player activity with the extras that its intent observer reads (channel, location
 * context, location, playback data, start position, trailer, silent payment).
 */
open class PlayerLauncher(val activityClass: Class<out Activity>) {

    /** Plays a channel or an item's location in the given start mode. */
    fun start(
        context: Context,
        channel: Channel?,
        locationContext: FeedItemLocationContext?,
        startMode: PlayerViewModel.StartMode,
        elapsed: Long?,
        closePip: Boolean,
        inWatchList: Boolean,
    ) {
        open(context, bundleOf(
            "com.alrelio.raltetro.ui.player.channel" to channel,
            "com.alrelio.raltetro.ui.player.location_context" to locationContext,
            "com.alrelio.raltetro.ui.player.start_position" to startMode.name,
        ), closePip)
    }

    /** Plays one location through the stream its playback URL names. */
    fun launch(
        context: Context,
        location: Location?,
        locationContext: FeedItemLocationContext?,
        playbackUrl: PlaybackUrl?,
        closePip: Boolean,
        elapsed: Long?,
        trailer: Boolean,
    ) {
        startPlayback(context, locationContext, PlaybackHelper.createPlaybackData(playbackUrl), location, trailer, elapsed, closePip)
    }

    /** Plays a stream already picked (a trailer, or a link into a stream). */
    fun startPlayback(
        context: Context,
        locationContext: FeedItemLocationContext?,
        playbackData: PlaybackData?,
        location: Location?,
        trailer: Boolean,
        elapsed: Long?,
        closePip: Boolean,
    ) {
        open(context, bundleOf(
            "com.alrelio.raltetro.ui.player.location_context" to locationContext,
            "com.alrelio.raltetro.ui.player.playback_data" to playbackData,
            "com.alrelio.raltetro.ui.player.location" to location,
            "com.alrelio.raltetro.ui.player.trailer" to trailer,
        ), closePip)
    }

    /**
     * Plays a location on the remote device of the connected session ([deviceType]); throws when
     * that session has no player.
     */
    suspend fun launchOnRemoteDevice(
        context: Context,
        locationContext: FeedItemLocationContext?,
        location: Location,
        deviceType: SessionType,
        startMode: PlayerViewModel.StartMode,
        elapsed: Long?,
        silentPayment: Boolean,
    ) {
        val viewModel = MainApplication.instance.playerViewModel
        check(viewModel.castManager.prepareSession(context, deviceType)) { "No player for $deviceType" }
        viewModel.startPlaybackForLocation(PlaybackSession(), context, locationContext, location,
            PlayerViewModel.PlaybackRequest(startMode, silentPayment = silentPayment), deviceType.toPlayerType(),
            elapsed, null, false, false, true)
    }

    /** A remote launch failed: the error is reported, and the player closes when [finish] says so. */
    fun onRemoteLaunchFailed(activity: Activity, finish: Boolean) {
        MainApplication.instance.playerViewModel.reportError(PlayerErrorData.ErrorCode.CAST_ERROR, "Remote launch failed", finish)
        if (finish) activity.finish()
    }

    private fun open(context: Context, extras: Bundle, closePip: Boolean) {
        val intent = Intent(context, activityClass).putExtras(extras)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // A player still in PiP is asked to close before the new one starts: the start is posted after
        // the event (as the player's own starts are), so the closing player does not take its intent.
        if (closePip) {
            EventBus.getDefault().post(PlayerClosePiPEvent("user is launching a new Player"))
            Handler(Looper.getMainLooper()).post { context.startActivity(intent) }
        } else {
            context.startActivity(intent)
        }
    }
}
