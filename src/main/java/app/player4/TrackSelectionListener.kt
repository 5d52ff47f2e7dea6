/*
 * Applies a subtitle choice whose preference value is the option's index as a string. It then
 * reports the chosen subtitle label, together with the current audio label, to the fragment's
 * controls.
 */
package app.player4

import androidx.preference.Preference
import com.alrelio.player.common.Player2
import com.alrelio.player.common.SubtitlesTrack

class TrackSelectionListener(private val options: List<SubtitlesTrack>,
                             player: Player2,
                             fragment: TrackSettingsFragment) : Preference.OnPreferenceChangeListener {
    private val fragment: TrackSettingsFragment = fragment
    private val player: Player2 = player

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // A non-numeric value throws NumberFormatException. An out-of-range index, such as "5"
        // with three options, returns false, so the preference keeps its old value.
        val optionIndex = (newValue as String).toInt()
        val bestOption = options.getOrNull(optionIndex)

        if (bestOption == null) return false

        player.selectSubtitlesTrack(bestOption)

        fragment.controls?.let {
            it.onCustomAction(bestOption.subType, player.getSelectedAudioTrack()?.let{
                it.label
            }, bestOption.label)
        }

        return true
    }
}
