/*
 * Given a channel, resets the fragment's number panel by clearing it, emptying its text and hiding
 * its view, then makes that channel current.
 */
package com.alrelio.raltetro.ui.player.tv

import com.alrelio.raltetro.base.data.model.Channel
import app.dialogs.setVisible

internal class RcuNumberHandler internal constructor(
    val fragment: PlayerFragment
) {
    fun handle(channel: Channel) {
        fragment.numberPanel.value.clear()
        val panel = fragment.numberPanel.value
        panel.text = ""
        panel.view.setVisible(false)
        fragment.setCurrentChannel(channel)
    }
}
