/*
 * Builds the track selection dialog from the player's audio and subtitles tracks. Each list
 * becomes TrackItem rows with a type-0 title row in front, and the selected row is worked out for
 * each list. The rows go to TrackAdapter instances in one or two RecyclerViews depending on
 * orientation. The player property must be set before the dialog is created; while it is null both
 * lists are empty and only the OK button remains.
 */
package app.resources3

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import app.player.languages.getLanguageDisplayName
import com.alrelio.player.common.AudioTrack
import com.alrelio.player.common.Player2 as Player
import com.alrelio.player.common.SubtitlesTrack
import com.alrelio.raltetro.R.id as ResId
import com.alrelio.raltetro.R.style as ResStyle
import app.trackselect.TrackAdapter

internal class TrackSelectionDialog (
    audioAction: (AudioTrack) -> Unit = {},
    subtitlesAction: (SubtitlesTrack) -> Unit = {},
    val showSelectionOnly: Boolean = false)
    : DialogFragment() {
    var mainRecyclerView: RecyclerView? = null
    var secondaryRecyclerView: RecyclerView? = null
    var player: Player? = null
    val audioListener: (AudioTrack) -> Unit = audioAction
    val subtitleListener: (SubtitlesTrack) -> Unit = subtitlesAction

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext(), ResStyle.PlayerDialogTheme)
            .setPositiveButton(StringResources.s_common_ok, DismissClickListener())
        val view = layoutInflater.inflate(LayoutIds.player_track_popup, null)
        mainRecyclerView = view.findViewById(ResId.recycler_view_main)
        secondaryRecyclerView = view.findViewById(ResId.recycler_view_secondary)
        val tracks = ArrayList<TrackItem>()
        val subtitleTracks = ArrayList<TrackItem>()

        // This local copy of the property means every later call reads the same instance.
        val player = player

        val audioTracksList = player?.getAudioTracks() ?: emptyList()
        val currentAudioTrack = player?.getSelectedAudioTrack()
        val subtitleTracksList = player?.getSubtitleTracks() ?: emptyList()
        val currentSubtitle = player?.getSelectedSubtitleTrack()
        var audioSelectedPosition = -1
        var subtitleSelectedPosition = -1
        val context = requireContext()

        for (track in audioTracksList) {
            tracks += TrackItem(
                track = track,
                type = 1,
                displayName = Player.getLanguageDisplayName(context, track.language)
            )
        }
        if (tracks.isNotEmpty()) {
            tracks.add(0, TrackItem(track = null, type = 0, displayName = context.getString(StringResources.s_player_tracks_audio_title)))
            // indexOf matches the selected track by equality. The title row at index 0 shifts
            // every position by one, so with the second audio track selected the position is 2;
            // with no match it stays -1.
            val audioIndex = audioTracksList.indexOf(currentAudioTrack)
            audioSelectedPosition = if (audioIndex > -1) audioIndex + 1 else -1
        }

        for (track in subtitleTracksList) {
            subtitleTracks += TrackItem(
                track = track,
                type = 2,
                displayName = Player.getLanguageDisplayName(context, track.language)
            )
        }
        if (subtitleTracks.isNotEmpty()) {
            subtitleTracks.add(0, TrackItem(track = null, type = 0, displayName = context.getString(StringResources.s_player_tracks_subtitles_title)))
            val subtitleIndex = subtitleTracksList.indexOf(currentSubtitle)
            // without a current subtitles track the first one is selected
            subtitleSelectedPosition = if (subtitleIndex > -1) subtitleIndex + 1 else 1
        }
        
        val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // In portrait both sections share one list, so the subtitles selection moves past the
        // audio rows. With 2 audio tracks (3 rows) and subtitle index 0, position 1 becomes 4.
        if (!isLandscape) {
            if (subtitleSelectedPosition > -1) {
                subtitleSelectedPosition += tracks.size
            }
            tracks.addAll(subtitleTracks)
        }

        // In landscape this adapter holds only the audio rows, since the subtitles are not
        // appended above.
        val adapter = TrackAdapter(
            tracks,
            audioListener,
            subtitleListener,
            audioSelectedPosition,
            subtitleSelectedPosition,
            showSelectionOnly
        )
        
        // The decoration gets the same adapter as the list, so its header lookup refers to the
        // rows actually shown.
        mainRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.addItemDecoration(HeaderItemDecoration(adapter))
            it.adapter = adapter
        }
        adapter.notifyDataSetChanged()

        if (isLandscape) {
            secondaryRecyclerView?.visibility = View.VISIBLE
            // The subtitles list gets its own adapter, whose positions count from its own title
            // row, so subtitleSelectedPosition is passed unshifted here.
            val subtitleAdapter = TrackAdapter(
                subtitleTracks,
                audioListener,
                subtitleListener,
                audioSelectedPosition,
                subtitleSelectedPosition,
                showSelectionOnly
            )
            secondaryRecyclerView?.let {
                it.layoutManager = LinearLayoutManager(context)
                it.addItemDecoration(HeaderItemDecoration(subtitleAdapter))
                it.adapter = subtitleAdapter
            }
        }

        return builder
            .setView(view)
            .create()
    }

}
