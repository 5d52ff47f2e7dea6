/*
 * On a tap, stores the row's bind-time position as the selected index for its view type and passes
 * that row's track to the adapter's matching action. Any type other than AUDIO_TYPE is treated as
 * subtitles.
 */
package app.trackselect

import android.view.View
import com.alrelio.player.common.AudioTrack
import com.alrelio.player.common.SubtitlesTrack

class TrackClickListener(
    val adapter: TrackAdapter,
    val viewType: Int,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // This only requests a rebind, which happens on a later layout pass, so the rows see the
        // index set below.
        adapter.notifyDataSetChanged()

        val tracks = adapter.getTracks()
        when(viewType){
            TrackAdapter.AUDIO_TYPE -> {
                adapter.selectedAudioIndex = position
                adapter.audioAction.invoke(tracks[position].track as AudioTrack)
            }

            else -> {
                adapter.selectedSubtitlesIndex = position
                adapter.subtitlesAction.invoke(tracks[position].track as SubtitlesTrack)
            }
        }
    }

}
