package prefs

import androidx.preference.Preference
import app.dms.session.DmsSettingsManager

/**
 * Whether the settings screen offers an entry: the DMS section "settings.availability" can switch
 * any entry off by its key. An entry that DMS does not name is offered.
 */
object PreferenceAvailability {
    fun isAvailable(preference: Preference): Boolean =
        DmsSettingsManager.getInstance(preference.context).getBoolean("settings.availability", preference.key, true)
}
