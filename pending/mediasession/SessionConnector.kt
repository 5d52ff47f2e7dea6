package mediasession

import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.os.SystemClock
import com.alrelio.player.common.Player2

/**
 * Joins a media session to a player: the player's state becomes the session's playback state, and
 * the session's transport controls (play, pause, seek, stop) drive the player.
 */
class SessionConnector(private val mediaSession: MediaSessionCompat) {
    private var player: Player2? = null

    private val listener = object : Player2.PlayerListener {
        override fun onPlayerStateChanged(player: Player2, oldState: Int, state: Int, event: Player2.PlayerEvent?) {
            updateState(player)
        }
    }

    private val callback = object : MediaSessionCompat.Callback() {
        override fun onPlay() {
            player?.play()
        }

        override fun onPause() {
            player?.pause()
        }

        override fun onSeekTo(pos: Long) {
            player?.seekTo(pos)
        }

        override fun onStop() {
            player?.stop()
        }
    }

    fun setPlayer(player: Player2?) {
        this.player?.removeListener(listener)
        this.player = player
        if (player == null) {
            mediaSession.setCallback(null)
            return
        }
        player.addListener(listener)
        mediaSession.setCallback(callback)
        updateState(player)
    }

    private fun updateState(player: Player2) {
        // Player states: 2-4 preparing to prepared, 5 playing, 6 paused, 7 stopped, 8 ended, 9 error.
        val state = when (player.state) {
            2, 3, 4 -> PlaybackStateCompat.STATE_BUFFERING
            5 -> PlaybackStateCompat.STATE_PLAYING
            6 -> PlaybackStateCompat.STATE_PAUSED
            9 -> PlaybackStateCompat.STATE_ERROR
            else -> PlaybackStateCompat.STATE_STOPPED
        }
        var actions = PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_STOP or
            if (state == PlaybackStateCompat.STATE_PLAYING) PlaybackStateCompat.ACTION_PAUSE else PlaybackStateCompat.ACTION_PLAY
        if (player.isSeekable) {
            actions = actions or PlaybackStateCompat.ACTION_SEEK_TO
        }
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(actions)
                .setState(state, player.getCurrentPosition(), if (state == PlaybackStateCompat.STATE_PLAYING) 1f else 0f, SystemClock.elapsedRealtime())
                .build()
        )
    }
}
