package app.feed10

import com.alrelio.player.common.Player2

/** External subtitle files of a stream, as the player takes them. */
object SubtitleTracks {
    /** Tracks from a list of subtitle entries (maps with url, language, format, captions); others give none. */
    fun parse(subtitles: Any?): List<Player2.DrmInfo.EmbeddedTrack> =
        (subtitles as? List<*>).orEmpty().mapNotNull { entry ->
            when (entry) {
                is Player2.DrmInfo.EmbeddedTrack -> entry
                is Map<*, *> -> (entry["url"] as? String)?.let { url ->
                    Player2.DrmInfo.EmbeddedTrack(entry["format"] as? String, url, entry["language"] as? String, entry["captions"] == true)
                }
                else -> null
            }
        }
}
