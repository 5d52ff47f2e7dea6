/*
 * Passes every cue group the player reports straight to a SubtitleView, which then shows that
 * group's cues.
 */
package com.alrelio.player.exoplayer

import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import androidx.media3.ui.SubtitleView

class SubtitleCueListener(private val view: SubtitleView) : Player.Listener {

    override fun onCues(cues: CueGroup) {
        view.setCues(cues.cues)
    }
}
