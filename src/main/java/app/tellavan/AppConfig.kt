package app.tellavan

import app.dms.session.DmsSettingsManager

/**
 * The TellaVan (watch history) settings of the operator's configuration: how many seconds pass
 * between two progress reports of what plays.
 */
class AppConfig(val tellaVanInterval: Int) {
    companion object {
        /** Used when the configuration names no interval. */
        const val DEFAULT_INTERVAL_SECONDS = 30

        fun get(): AppConfig =
            AppConfig(DmsSettingsManager.getDefault().getInt(DEFAULT_INTERVAL_SECONDS, "tellavan", "interval"))
    }
}
