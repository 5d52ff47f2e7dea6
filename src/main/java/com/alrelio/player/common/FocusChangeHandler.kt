package com.alrelio.player.common

import android.media.AudioManager

/**
 * Reacts to audio focus changes of an [AudioFocusPlayer]: a loss pauses playback (and a regain
 * resumes what the loss paused), a transient loss that may duck lowers the volume.
 */
class FocusChangeHandler(private val focusPlayer: AudioFocusPlayer) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                focusPlayer.hasAudioFocus = true
                focusPlayer.setVolume(1.0f)
                if (focusPlayer.pausedByFocusLoss) {
                    focusPlayer.pausedByFocusLoss = false
                    focusPlayer.play()
                }
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> focusPlayer.setVolume(0.2f)
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                if (focusPlayer.state == 5) {
                    focusPlayer.pausedByFocusLoss = true
                    focusPlayer.pause()
                }
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    focusPlayer.releaseAudioFocus()
                }
            }
        }
    }
}
