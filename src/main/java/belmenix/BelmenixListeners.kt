package belmenix

import com.alrelio.player.belmenix.PlayerBelmenix
import com.alrelio.player.common.Player2

/*
 * The vendor engine's event listeners of the Belmenix player: each turns an engine event into the
 * player's state (0 idle ... 3 buffering, 4 prepared, 5 playing, 8 ended, 9 error).
 */

/** Engine information; a rendering start means playback runs. */
class BelmenixInfoListener(@JvmField val player: PlayerBelmenix) : com.telvanex.voplayer.PlayerController.InfoListener {
    override fun onInfo(what: Int, extra: Int) {
        if (what == 3) player.setState(5, null)
    }
}

class BelmenixErrorListener(@JvmField val player: PlayerBelmenix) {
    fun onError(what: Int, extra: Int) = player.setState(9, Player2.PlaybackError(what, extra))
}

class BelmenixCompletionListener(@JvmField val player: PlayerBelmenix) {
    fun onCompletion() = player.setState(8, null)
}

/** The engine's own state, as the player's. */
class BelmenixStateListener(@JvmField val player: PlayerBelmenix) {
    fun onStateChanged(state: Int) = player.setState(state, null)
}

class BelmenixPreparedListener(@JvmField val player: PlayerBelmenix) {
    fun onPrepared() = player.setState(4, null)
}

/** Buffering starts (state 3) and ends, when playback goes on. */
class BelmenixBufferingListener(@JvmField val player: PlayerBelmenix) {
    fun onBuffering(buffering: Boolean) = player.setState(if (buffering) 3 else 5, null)
}
