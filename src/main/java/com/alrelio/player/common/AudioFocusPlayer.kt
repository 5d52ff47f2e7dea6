/*
 * Wraps an AbstractMediaPlayer, passing every Player2 member straight to it, and adds audio focus
 * handling. A listener is registered at construction, and a focus-change handler built from this
 * wrapper is attached to a focus request. That request is built lazily: the platform
 * AudioFocusRequest on Android O and later, the compat request before that. releaseAudioFocus
 * pauses if needed, abandons focus through whichever API matches the running version, and clears
 * hasAudioFocus.
 */
package com.alrelio.player.common

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat

class AudioFocusPlayer(val audioManager: AudioManager, val player: AbstractMediaPlayer): Player2 by player {
    init {
        addListener(AudioFocusListener(this))
    }

    var hasAudioFocus = false
    /**
     * Pauses only when the player's state equals 5, then abandons focus and resets hasAudioFocus
     * to false whether or not focus was held.
     */
    fun releaseAudioFocus() {
        if (player.state == 5) {
            pause()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The cast holds here because on O and later the lazy initializer builds a platform
            // AudioFocusRequest, never the compat type.
            audioManager.abandonAudioFocusRequest(focusRequest.value as AudioFocusRequest)
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(focusListener)
        }
        hasAudioFocus = false
    }

    var pausedByFocusLoss = false
    val focusListener = FocusChangeHandler(this)
    val audioAttributes: AudioAttributesCompat =
        AudioAttributesCompat.Builder()
            .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
            .build()
    /**
     * Built on first access of value; both branches request AUDIOFOCUS_GAIN and report changes to
     * focusListener.
     */
    val focusRequest = lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                .setOnAudioFocusChangeListener(focusListener)
                .build()
        } else {
            AudioFocusRequestCompat
                .Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setOnAudioFocusChangeListener(focusListener)
                .build()
        }
    }

}
