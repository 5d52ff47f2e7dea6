/*
 * Turns the player's numeric state codes into started and stopped calls on a delegate listener for
 * one media type, and hands itself to the playback callback when playback should end. A `paused`
 * flag drops repeated started or stopped reports. The nested Factory picks the delegate from the
 * shared `handlers` map by `media.type` and returns null when there is no media, no handler or no
 * delegate, so this listener exists only with a delegate.
 */
package app.player2

import android.content.Context
import app.feed10.PlaybackUrlLifecycle
import app.playback.PlaybackSession
import app.player2.PlayerViewModel.PlayerTarget
import com.alrelio.player.common.Player2

class CallbackPlayerListener(private val session: PlaybackSession, private val callback: PlaybackCallback, private val delegate: PlayerListener) : Player2.PlayerListener, PlayerListener {
    /**
     * Starts false, so a first state 1 sends no started call, while a first state 3 does send a
     * stopped call.
     */
    private var paused: Boolean = false

    override fun onPlayerStateChanged(player: Player2, errorCode: Int, state: Int, extra: Player2.PlayerEvent?) {
        when (state) {
            1 -> {
                if (paused) {
                    paused = false
                    delegate.onPlaybackStarted(player)
                }
                // Only the release check decides whether state 1 ends the session; the started
                // report above happens either way.
                if (Player2.shouldRelease(errorCode, state)) {
                    callback.invoke(session, this)
                }
            }
            3 -> {
                if (!paused) {
                    paused = true
                    delegate.onPlaybackStopped(player)
                }
            }
            // These states always reach the callback, after a started report if the last report
            // was a stop, so the delegate sees the pair close.
            7, 8, 9 -> {
                if (paused) {
                    paused = false
                    delegate.onPlaybackStarted(player)
                }
                callback.invoke(session, this)
            }
        }
    }

    override fun onTimelineChanged(code: Int) {

    }

    override fun onBufferingProgress(value: Int) {

    }

    override fun onDurationChanged(previousState: Int, nextState: Int) {

    }

    override fun onMetadata(title: String?, description: String?, url: String?, cacheId: String?, timestamp: Long) {

    }

    override fun onPlayerChanged(player: Player2?) {

    }

    override fun onReset() {

    }

    /**
     * Direct calls go to the delegate without touching `paused`, so a later state 1 or 3 may
     * repeat or skip a report.
     */
    override fun onPlaybackStarted(player: Player2) {
        delegate.onPlaybackStarted(player)
    }

    override fun onPlaybackStopped(player: Player2) {
        delegate.onPlaybackStopped(player)
    }

    class Factory : PlayerFactory {
        override fun createPlayer(
            session: PlaybackSession,
            callback: PlaybackCallback,
            context: Context,
            coroutineScope: PlayerViewModel,
            mode: Int,
            networkId: String,
            target: PlayerTarget,
            params: Map<*, *>,
            offerId: String?,
            freebiesInfo: String?,
            streamType: String?,
            startOffset: String?,
            bandwidth: Long,
            serviceId: Long,
            startPosition: Long,
            media: PlaybackUrlLifecycle?
        ): Player2.PlayerListener? {

            // Each failed lookup falls through to the null result, meaning no listener for this
            // media.
            if (media != null) {
                val handler = handlers[media.type]
                if (handler != null) {
                    val delegate = handler.getPlaybackHandle(networkId, target, media)
                    if (delegate != null) {
                        return CallbackPlayerListener(session, callback, delegate)
                    }
                }
            }
            return null

        }
    }

    companion object {
        /**
         * Shared mutable map from media type to repository, read by every Factory; a type with no
         * entry makes createPlayer return null.
         */
        val handlers = HashMap<String, PlayerRepository>()
    }
}
