/*
 * Player base whose multicast is always itself, holding a copy-on-write listener list.
 */
package com.alrelio.player.common

import java.util.concurrent.CopyOnWriteArrayList

abstract class PlayerMulticast : AbstractMediaPlayer() {
    final override val multicast: PlayerMulticast get() = this
    val anyListeners = CopyOnWriteArrayList<Player2.PlayerListener>()
}
