/*
 * Builds the parental-control gate from two raw settings, the PIN-code base URL and the platform
 * realm. When both are non-empty it returns the remote repository; otherwise it returns the local
 * PIN-code navigator.
 */
package beltator

import android.content.Context
import app.dms.session.DmsSettingsManager

class ParentalControlConfig {

    var baseUrl: String? = null
    var realm: String? = null

    companion object ParentalControlFactory {
        fun createGate(context: Context): BeltaTorDialogs {
            val configProvider = DmsSettingsManager.getInstance(context)
            val baseUrl = configProvider.getRawValue("parentalcontrol.pincode", "baseurl")
            val realm = configProvider.getRawValue("platform", "realm")

            // Create config object
            val config = ParentalControlConfig().apply {
                this.baseUrl = baseUrl
                this.realm = realm
            }

            // A null or empty value in either setting selects the local gate, so the !! below is
            // only reached once both values are known to be present.
            return if (!config.baseUrl.isNullOrEmpty() && !config.realm.isNullOrEmpty()) {
                RemoteParentalControlRepositoryImpl(config.baseUrl!!, config.realm!!)
            } else {
                PinCodeNavigator()
            }
        }

    }
}
