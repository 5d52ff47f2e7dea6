/*
 * Handles a preference change in one of two ways, chosen by kind. Kind 1 reads the new value as a
 * string index into a list of audio tracks, selects that track on the player and reports it
 * through the fragment's controls. Any other kind passes the change to
 * BaseSettingsFragment.saveDebugDropDownC. The three Any fields are cast differently in each
 * branch, so the types they hold must match kind.
 */
package androidx.media3.exoplayer.analytics

import android.content.Context
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.preference.DropDownPreference
import androidx.preference.Preference
import app.player4.TrackSettingsFragment
import app.settings.BaseSettingsFragment
import com.alrelio.player.common.AudioTrack
import com.alrelio.player.common.Player2

class AudioTrackChangeListener(
    val items: Any,
    val controller: Any,
    val holder: Any,
    val kind: Int,
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        return when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val audioTracks = items as List<AudioTrack>
                val player = controller as Player2
                val fragment = holder as TrackSettingsFragment

                // A non-numeric string throws NumberFormatException here. An index past the end
                // makes getOrNull return null; for example "5" with three tracks takes the false
                // branch, and the preference keeps its old value.
                val index = (newValue as String).toInt()
                val track = audioTracks.getOrNull(index)
                if (track != null) {
                    player.selectAudioTrack(track)
                    // With no current subtitle track, subType falls back to 0 and the subtitle label
                    // passed is null.
                    fragment.controls?.onCustomAction(player.getSelectedSubtitleTrack()?.subType ?: 0, track.label, player.getSelectedSubtitleTrack()?.label)
                    true
                } else {
                    false
                }
            }
            else -> {
                val fragment = items as BaseSettingsFragment
                val dropDown = controller as DropDownPreference
                val context = holder as Context
                // The helper's Boolean result decides whether the drop-down accepts newValue.
                BaseSettingsFragment.saveDebugDropDownC(fragment, dropDown, context, preference, newValue)
            }
        }
    }
}
