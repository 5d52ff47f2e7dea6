package app.castsession

import com.alrelio.player.common.Player2

/**
 * Hears the cast session manager attach a remote player (a cast or set-top box session started)
 * and detach it again (the session ended), beside the local player.
 */
interface SessionListener {
    fun onPlayerAttached(localPlayer: Player2, remotePlayer: Player2?)

    fun onPlayerDetached(localPlayer: Player2, remotePlayer: Player2?)
}
