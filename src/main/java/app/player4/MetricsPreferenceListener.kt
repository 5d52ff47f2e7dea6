package app.player4

import androidx.preference.Preference
import com.alrelio.player.common.Player2

/**
 * The player-metrics switch of the track settings: a true/false change is accepted, so the switch
 * stores it under its key.
 */
class MetricsPreferenceListener(private val player: Player2) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean = newValue is Boolean
}
