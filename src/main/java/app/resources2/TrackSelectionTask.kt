/*
 * Applies a cast track choice to the player on the thread that runs it, then completes the task.
 * Only the first requested track is used. A player track matches when the hashCode of its name,
 * widened to Long, equals the cast track id. For text, an empty request selects the subtitle track
 * whose name is empty; an empty audio request and any other track type change nothing.
 */
package app.resources2

import com.google.android.gms.cast.MediaTrack
import com.alrelio.player.exoplayer.PlayerExoplayer
import com.google.android.gms.tasks.TaskCompletionSource

internal class TrackSelectionTask(
    private val tracks: List<MediaTrack>,
    private val trackType: Int,
    private val player: PlayerExoplayer,
    private val completion: TaskCompletionSource<Void>
) : Runnable {

    override fun run() {
        val t = tracks.firstOrNull()
        if (trackType == MediaTrack.TYPE_TEXT) {
            // Subtitles
            val subtitleTracks = player.subtitleTracks()
            if (t == null) {
                val disabledTrack =
                    subtitleTracks.find { track -> track?.name.equals("") }
                disabledTrack?.let { player.selectSubtitlesTrack(it, false) }
            } else {
                val toSelect =
                    subtitleTracks.find { track -> track.name.hashCode().toLong() == t.id }
                toSelect?.let { player.selectSubtitlesTrack(it, false) }
            }
        } else if (trackType == MediaTrack.TYPE_AUDIO) {
            // audio
            val audioTracks = player.audioTracks()
            if (t != null) {
                val toSelect =
                    audioTracks.find { track -> track.name.hashCode().toLong() == t.id }
                toSelect?.let { player.selectAudioTrack(it, false) }
            }
        }
        // The task completes with a null result even when no track matched.
        completion.setResult(null)
    }
}
