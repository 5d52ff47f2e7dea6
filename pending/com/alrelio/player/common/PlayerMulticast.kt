package com.alrelio.player.common

import java.util.concurrent.CopyOnWriteArrayList

abstract class PlayerMulticast : AbstractMediaPlayer() {
    /**
     * Final, so a multicast player always reports itself as its own multicast.
     */
    final override fun getMulticast(): PlayerMulticast = this
    val anyListeners = CopyOnWriteArrayList<PlayerListener>()
}
