package app.settings

import android.content.res.Resources
import app.common.PrefsStore
import app.dms.session.DmsSettingsManager

/** A user setting: the user's own choice where one is stored, else the app's default. */
class Setting {
    class Reader(
        private val settingsManager: DmsSettingsManager,
        private val preferences: PrefsStore,
        private val resources: Resources,
    ) {
        fun getBoolean(key: String, defaultValueRes: Int): Boolean =
            preferences.preferences.getBoolean(key, resources.getBoolean(defaultValueRes))
    }
}
