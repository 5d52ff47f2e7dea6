package com.alrelio.raltetro.ui.player.tv

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.leanback.media.PlaybackTransportControlGlue
import androidx.leanback.media.PlayerAdapter
import com.alrelio.player.common.Player2

/**
 * The leanback glue of the TV player's transport controls: what the playing item shows (title,
 * channel number and name, rating, art) and which overlays are visible.
 */
open class PlaybackControls<T : PlayerAdapter>(context: Context, adapter: T, val player: Player2) :
    PlaybackTransportControlGlue<T>(context, adapter) {

    var canSeek = false
    var channelNumber = -1
    var channelName: String? = null
    var description: String? = null
    var artUrl: String? = null
    var image: Drawable? = null

    /** The overlays shown over the controls, and whether each is visible. */
    val visibilityMap = LinkedHashMap<Any, Boolean>()
    val overlayKey = Any()
    val locationKey = Any()

    fun setOverlayVisible(key: Any, visible: Boolean) {
        if (visibilityMap[key] != visible) {
            visibilityMap[key] = visible
            host?.notifyPlaybackRowChanged()
        }
    }

    /** Lets the controls hide by themselves after a while, or keeps them shown (an event's buttons bar is open). */
    fun d(autoHide: Boolean) {
        host?.isControlsOverlayAutoHideEnabled = autoHide
    }

    companion object {
        /** A position of the progress as a fraction of its duration, 0 when the duration is unknown. */
        @JvmStatic
        fun toProgress(progress: Player2.ProgressHelper, position: Long): Double {
            val duration = progress.duration
            return if (duration <= 0L) 0.0 else (position - progress.startTime).toDouble() / duration
        }
    }
}
