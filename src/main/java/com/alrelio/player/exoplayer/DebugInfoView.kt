/*
 * Renders a live, HTML-formatted playback status panel for a media3 ExoPlayer into a TextView.
 * refresh reads the playback state, position, buffer, bandwidth estimate, adaptive video
 * selection, DRM, formats, decoder counters, HTTP backend and URL from the ExoPlayer and the
 * PlayerExoplayer wrapper, builds one HTML string and sets it as styled text. Player events and a
 * one-second repost through the same PlayerListener instance both run refresh again. The ExoPlayer
 * must use the main looper, so refresh and the TextView updates run on the UI thread.
 */
package com.alrelio.player.exoplayer

import android.annotation.SuppressLint
import android.os.Looper
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.media3.common.C
import com.alrelio.player.exoplayer.BitrateAdaptiveTrackSelection as AdaptiveVideoTrackSelection
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.ExoPlayer
import app.resources2.DualBandwidthMeter
import java.util.Locale

@UnstableApi
class DebugInfoView(val player: PlayerExoplayer,
                    val exoPlayer: ExoPlayer,
                    val textView: TextView) {

    var enabled = false

    object DecoderStats {
        /**
         * Builds one line of abbreviated decoder counts; ensureUpdated is called first so that the
         * fields read after it are current.
         */
        fun format(counters: DecoderCounters): String {
            counters.ensureUpdated()
            val skippedInputBufferCount = counters.skippedInputBufferCount
            val skippedOutputBufferCount = counters.skippedOutputBufferCount
            val renderedOutputBufferCount = counters.renderedOutputBufferCount
            val droppedBufferCount = counters.droppedBufferCount
            val maxConsecutiveDroppedBufferCount = counters.maxConsecutiveDroppedBufferCount
            val droppedToKeyframeCount = counters.droppedToKeyframeCount
            return StringBuilder(" sib:").append(skippedInputBufferCount)
                .append(" sb:").append(skippedOutputBufferCount).append(" rb:").append(renderedOutputBufferCount)
                .append(" db:").append(droppedBufferCount).append(" mcdb:").append(maxConsecutiveDroppedBufferCount)
                .append(" dk:").append(droppedToKeyframeCount).toString()
        }
    }

    companion object {
        /**
         * Truncates to whole tenths and then divides, so 12345 ms gives 123 tenths and prints
         * "12.3 seconds"; -50 ms truncates to 0 and prints "0.0 seconds".
         */
        fun formatSeconds(timeMs: Long): String {
            // whole tenths of a second
            val tenths = timeMs / 100
            return "${tenths / 10f} seconds"
        }
    }

    /**
     * Construct the debug info view
     * @param exoPlayer must be bound to main thread
     */
    init {
        // Rejects any player whose application looper is not the main looper, because refresh
        // writes to the TextView from player callbacks.
        Assertions.checkArgument(exoPlayer.applicationLooper == Looper.getMainLooper())
    }

    /**
     * The single instance that refresh posts and removes, so removeCallbacks always cancels the
     * pending tick before a new one is scheduled.
     */
    val listener = PlayerListener()

    @UnstableApi
    @SuppressLint("SetTextI18n")
    fun refresh() {
        // Each entry is a bold label plus a value ending in a br tag; the whole string is
        // converted to spans only once, at the end.
        val builder = StringBuilder()
        builder.append("<b>Version:</b> AndroidXMedia3/1.7.1<br>")
        if (player.contentType != 4) {
            val type = when(player.contentType){
                C.CONTENT_TYPE_DASH -> "DASH"
                C.CONTENT_TYPE_SS -> "SMOOTH"
                C.CONTENT_TYPE_HLS -> "HLS"
                C.CONTENT_TYPE_RTSP -> "RTSP"
                C.CONTENT_TYPE_OTHER -> "OTHER"
                else -> "UNKNOWN"
            }
            builder.append("<b>Type:</b> $type<br>")
        }
        val playbackState: String = when (exoPlayer.playbackState) {
            Player.STATE_BUFFERING -> "<font color='#ee7600'>BUFFERING</font>"
            Player.STATE_READY -> "<font color='#00ff00'>READY</font>"
            Player.STATE_IDLE -> "<font color='#fff700'>IDLE</font>"
            Player.STATE_ENDED -> "<font color='#ff0000'>ENDED</font>"
            else -> "UNKNOWN"
        }
        builder.append("<b>Playback State:</b> $playbackState<br>")
        if ((exoPlayer.currentPosition) >= 0) {
            builder.append("<b>Position: </b> ")
            builder.append("${formatSeconds(exoPlayer.currentPosition)} ")
            builder.append("<br>")
        }
        // An unknown duration is C.TIME_UNSET, which is negative, so the Duration line is left out
        // until the duration is known.
        if ((exoPlayer.duration) >= 0) {
            builder.append("<b>Duration: </b> ")
            builder.append("${formatSeconds(exoPlayer.duration)} ")
            builder.append("<br>")
        }
        builder.append("<b>Buffer health: </b> ")
        builder.append("${formatSeconds(exoPlayer.totalBufferedDuration)} ")
        builder.append("<br>")

        // The bandwidth line appears only when the shared meter is a DualBandwidthMeter; any other
        // meter type yields null here.
        val bandwidthMeter: DualBandwidthMeter? = PlayerExoplayer.bandwidthMeter as? DualBandwidthMeter
        if (bandwidthMeter != null) {
            builder.append("<b>Bytes (samples):</b> ")
            val bytes = bandwidthMeter.getMaxEstimate()
            // Scales by powers of 1024, so 1572864 bytes gives "1.50 MB" and 500 prints "500
            // Bytes"; zero or a negative estimate shows a dash. The number format follows the
            // default locale.
            val bytesStr = when {
                bytes <= 0 -> "-"
                bytes >= 1024 * 1024 * 1024 -> "${"%.3f".format(bytes.toDouble() / (1024 * 1024 * 1024))} GB"
                bytes >= 1024 * 1024 -> "${"%.2f".format(bytes.toFloat() / (1024 * 1024))} MB"
                bytes >= 1024 -> "${"%.1f".format(bytes.toFloat() / 1024)} KB"
                else -> "${bytes} Bytes"
            }
            builder.append("$bytesStr ")
            val samples = bandwidthMeter.getShortPeriodEstimate()
            builder.append("(${samples}) ")
            builder.append("<br>")
        }

        var adaptiveTrackSelection: AdaptiveVideoTrackSelection? = null
        // Track selections are indexed by renderer, so the first video renderer's index picks its
        // selection; the loop stops there even if that selection is not the adaptive type, leaving
        // the Adaptive line out.
        for (i in 0 until exoPlayer.rendererCount) {
            if (exoPlayer.getRenderer(i).trackType == C.TRACK_TYPE_VIDEO && i < exoPlayer.currentTrackSelections!!.length) {
                adaptiveTrackSelection = (exoPlayer.currentTrackSelections.get(i) as? AdaptiveVideoTrackSelection)
                break
            }
        }
        if (adaptiveTrackSelection != null) {
            val dropOnLabel = if (player.dropEnabled) "drop on" else "no drop"
            builder.append("<b>Adaptive mode" + " ($dropOnLabel): </b> ")
            val mode = adaptiveTrackSelection.mode
            builder.append("${mode.name} ")
            // The mode name and the description of the currently selected track come from the same
            // selection object read above.
            val selected = adaptiveTrackSelection.describe(adaptiveTrackSelection.selectedIndex)
            builder.append("[${selected}] ")
            builder.append("<br>")
        }
        if (player.drmCached) {
            builder.append("<b>Drm (cached): </b> ")
        } else {
            builder.append("<b>Drm:</b> ")
        }
        // A missing DRM info object and a null or empty description both print "n/a".
        val notNullDrm = player.drmInfo
        val drmStr = if (notNullDrm != null) {
            if (!notNullDrm.description.isNullOrEmpty()) notNullDrm.description else "n/a"
        } else "n/a"
        builder.append(drmStr)
        builder.append("<br>")

        var format = exoPlayer.videoFormat
        if (format != null) {
            builder.append("<b>Video Format:</b> ")
            builder.append(format.sampleMimeType).append(" ")
            val par = format.pixelWidthHeightRatio
            // The ratio is shown only when it is set and not square; 1.3333 prints " par:1.33"
            // with a US decimal point, while -1 (Format.NO_VALUE) or 1.0 prints nothing.
            val parStr = if (par == Format.NO_VALUE.toFloat() || par == 1.0f) "" else " par:" + String.format(Locale.US, "%.02f", par)
            builder.append("$parStr ")
            builder.append("${format.width}x${format.height} ")
            builder.append("<br>")
        }

        format = exoPlayer.audioFormat
        if (format != null) {
            builder.append("<b>Audio Format:</b> ")
            builder.append(format.sampleMimeType).append(" ")
            builder.append("hz=${format.sampleRate} ")
            builder.append("channels=${format.channelCount} ")
            builder.append("<br>")
        }

        // Counters are null while no decoder of that type is enabled, so each decoder line is
        // shown only during active decoding.
        var decoderCounters = exoPlayer.videoDecoderCounters
        if (decoderCounters != null) {
            builder.append("<b>Video decoder:</b> ")
            builder.append(DecoderStats.format(decoderCounters)).append(" ")
            builder.append("<br>")
        }

        decoderCounters = exoPlayer.audioDecoderCounters
        if (decoderCounters != null) {
            builder.append("<b>Audio decoder:</b> ")
            builder.append(DecoderStats.format(decoderCounters)).append(" ")
            builder.append("<br>")
        }

        if (player.parallelMode) {
            builder.append("<b>Parallel mode:</b> Enabled<br>")
        } else builder.append("<b>Parallel mode:</b> Disabled<br>")

        // Only the label changes with forceHttp11; the backend name is appended after either
        // label.
        if (player.forceHttp11) {
            builder.append("<b>HTTP backend (HTTP/1.1):</b> ")
        } else {
            builder.append("<b>HTTP backend:</b> ")
        }
        builder.append("${player.httpBackend.name}<br>")

        var mediaItem = exoPlayer.currentMediaItem
        if (mediaItem != null) {
            // The URL comes from the local configuration, which can be null; in that case no URL
            // line is added.
            val uri = mediaItem.localConfiguration
            if (uri != null) {
                builder.append("<b>Url:</b> ")
                builder.append("${uri.uri} ")
                builder.append("<br>")
            }
        }
        // Legacy mode turns the bold, font and br tags into spans before they are set on the view.
        val test = HtmlCompat.fromHtml(builder.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        textView.text = test

        // Event-driven refreshes would otherwise stack extra timers; removing first keeps exactly
        // one tick pending, one second after the latest refresh, and each tick reposts itself.
        textView.removeCallbacks(listener)
        textView.postDelayed(listener, 1000)
    }

    /**
     * Play-when-ready changes, playback state changes, position discontinuities and the timed
     * repost all call refresh, so the panel updates on events as well as once a second.
     */
    inner class PlayerListener : Player.Listener, Runnable {

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            refresh()
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            refresh()
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            refresh()
        }

        public override fun run() {
            refresh()
        }

    }
}
