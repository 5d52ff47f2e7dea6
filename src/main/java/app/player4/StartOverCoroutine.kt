/*
 * Restarts the current program from its beginning inside a player fragment. run first reads the
 * current cast session type, then releases the EPG updater and prepares and resets the fragment.
 * It then sends a start-over analytics event and asks the view model to start playback in
 * StartOfProgram mode. Last, it plays on a player type derived from the session type read at the
 * start. That session type is read before the reset, so the play call uses the device that was
 * active when the action began.
 */
package app.player4

import android.content.Context
import app.analytics.Analytics
import app.analytics.PlaybackActionBuilder
import app.device2.SessionType
import app.playback.PlaybackSession
import app.player2.PlayerViewModel
import app.player2.toPlayerType
import cast2.CastSessionManager.CastSessionHelper as CastSessionManager
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import timber.log.Timber

class StartOverCoroutine(val controls: PlayerFragment, val channel: Channel?, val locationContext: FeedItemLocationContext?, val context: Context) {
    suspend fun run() {
        try {
            val playbackSession = PlaybackSession()

            val previousDevice: SessionType = CastSessionManager.currentSessionType(controls.requireContext())

            // release the epgUpdater
            controls.epgUpdater?.release()

            controls.prepareStartOver("startover")
            controls.resetPlayback()

            // Analytics
            val playbackActionBuilder = PlaybackActionBuilder()

            // Analytics always records a local player type here, whatever session type was read
            // above.
            playbackActionBuilder.setPlayerType(SessionType.Local)
            playbackActionBuilder.channel = channel?.id
            playbackActionBuilder.setFeedItemLocation(locationContext)
            playbackActionBuilder.isStartOver = true

            Analytics.track(playbackActionBuilder)

            val viewModel: PlayerViewModel = controls.playerViewModel

            viewModel.startPlayback(playbackSession, context, channel, locationContext, PlayerViewModel.StartMode.StartOfProgram, null, null)

            controls.controlsView?.startOverShown = true

            val newDevice = previousDevice.toPlayerType()

            controls.playerViewModel.play(context, locationContext, null, channel, newDevice, false, false)
        } catch (ex: Exception) {
            // Any exception ends the run here and is logged. Nothing is rethrown, so callers never
            // see the failure.
            Timber.e(ex)
        }
    }
}
