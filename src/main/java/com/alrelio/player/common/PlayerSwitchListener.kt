package com.alrelio.player.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.castsession.SessionListener
import app.core.MainApplication
import cast2.CastStateListener

/**
 * Follows playback from this device's player to a remote one (a cast or set-top box session) and
 * back: the cast session manager's attach and detach, seen as a change of player.
 */
interface PlayerSwitchListener : SessionListener {
    /** Playback moves from [oldPlayer] to [newPlayer]. */
    fun onPlayerChanged(oldPlayer: Player2, newPlayer: Player2)

    /** The session of [remotePlayer] ended. */
    fun onRemotePlayerDetached(localPlayer: Player2, remotePlayer: Player2)

    override fun onPlayerAttached(localPlayer: Player2, remotePlayer: Player2?) {
        if (remotePlayer != null) onPlayerChanged(localPlayer, remotePlayer)
        (this as? CastStateListener)?.onCastStateChanged()
    }

    override fun onPlayerDetached(localPlayer: Player2, remotePlayer: Player2?) {
        if (remotePlayer != null) {
            onRemotePlayerDetached(localPlayer, remotePlayer)
            onPlayerChanged(remotePlayer, localPlayer)
        }
        (this as? CastStateListener)?.onCastStateChanged()
    }

    companion object {
        /** Hears the application's cast sessions for as long as [owner] is not destroyed. */
        fun register(owner: LifecycleOwner, listener: PlayerSwitchListener) {
            val listeners = MainApplication.instance.playerViewModel.castManager.sessionListeners
            listeners.add(listener)
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    listeners.remove(listener)
                }
            })
        }
    }
}
