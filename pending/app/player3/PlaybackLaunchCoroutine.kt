/*
 * Starts playback for one feed item location. `play()` gets the shared player view model from the
 * application instance holder and binds it to the launcher's owner. It then finds the channel for
 * the location and loads playback sources for the player type taken from the session type. Finally
 * it starts playback in a new `PlaybackSession` with those sources, the listener, the optional
 * start position and the autoplay flag.
 */
package app.player3

import app.feed10.ProgramDetailsFormatter
import app.player2.PlayerViewModel
import app.player2.toPlayerType
import app.core.MainApplication
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.ui.player.PlayerActivity2
import app.device2.SessionType
import app.playback.PlaybackSession

class PlaybackLaunchCoroutine(
    private val launcher: PlayerActivityLauncher,
    private val activity: PlayerActivity2,
    private val playbackInfo: FeedItemLocationContext,
    private val location: Location,
    private val selection: SessionType,
    private val listener: PlayerViewModel.Selection,
    private val startPosition: Long?,
    private val autoPlay: Boolean
) {
    suspend fun play() {
        val session = PlaybackSession()
        val mainApp = MainApplication.DEFAULT_FLAGS
        val diContainer = MainApplication.InstanceHolder.getInstance()
        val playerViewModel = diContainer.playerViewModel
        // The owner is bound before sources are loaded, so both later view-model calls run after
        // this binding.
        playerViewModel.bindOwner(launcher.owner)
        val channel = ProgramDetailsFormatter.findChannelForItem(location)
        val playerType = selection.toPlayerType()
        val playbackSources = playerViewModel.loadSources(
            activity, playbackInfo, location, channel, playerType, false, false
        )
        val playerType2 = selection.toPlayerType()
        playerViewModel.startPlayback(
            session, activity, playbackInfo, location, listener, startPosition, autoPlay, playerType2, playbackSources
        )
    }
}
