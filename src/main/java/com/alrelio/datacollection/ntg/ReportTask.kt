/*
 * On each timer run, reports a fresh snapshot from action, keeping the snapshot's own playback
 * state.
 */
package com.alrelio.datacollection.ntg

import java.util.TimerTask

class ReportTask(private val action: () -> PlayerStateReporter.PlayerState): TimerTask() {
    override fun run() {
        val state = action.invoke()
        PlayerStateReporter.sendPlayerState(state, null)
    }
}
