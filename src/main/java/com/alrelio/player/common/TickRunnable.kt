package com.alrelio.player.common

/**
 * One tick of a playing player's position timer, run on its event handler: the listeners refresh
 * the position (timeline change, reason 0).
 */
class TickRunnable(private val reason: Int, private val player: AbstractMediaPlayer) : Runnable {
    override fun run() {
        player.listeners.forEach { it.onTimelineChanged(reason) }
    }
}
