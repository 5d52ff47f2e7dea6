package app.feed10

import com.alrelio.player.common.Player2

/** External subtitle files of a stream, as the player takes them. */
object SubtitleTracks {
    /** Format codes of EmbeddedTrack.type, as PlaybackHelper gives them. */
    private val formatCodes = mapOf("ttml" to 6, "webvtt" to 3, "vtt" to 3, "srt" to 7)

    /** Tracks from a list of subtitle entries (maps with url, language, format, captions); others give none. */
    fun parse(subtitles: Any?): List<Player2.DrmInfo.EmbeddedTrack> =
        (subtitles as? List<*>).orEmpty().mapNotNull { entry ->
            when (entry) {
                is Player2.DrmInfo.EmbeddedTrack -> entry
                is Map<*, *> -> (entry["url"] as? String)?.let { url ->
                    Player2.DrmInfo.EmbeddedTrack(formatCodes[(entry["format"] as? String)?.lowercase() ?: "ttml"], url, entry["language"] as? String, entry["captions"] == true)
                }
                else -> null
            }
        }
}
