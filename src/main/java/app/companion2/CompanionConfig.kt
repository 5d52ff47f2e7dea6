package app.companion2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.common.PrefsStore
import app.device2.SessionData
import com.alrelio.cast.provider.model.SessionResult
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONObject
import app.dms.session.DmsSettingsManager
import app.service.ServiceLocator
import app.startup.GuestModeController

internal abstract class CompanionConfig<T : Any>(
    context: Context
) {
    val webAppUrl: String
    val showDebug: Boolean
    val customizationUrl: String
    val language: String
    val deviceId : String?

    init {
        // The end of init requires this value, so construction throws a NullPointerException when
        // no device id is available.
        deviceId = GuestModeController.getInstance(context).provider.deviceId

        // This is an empty string when the setting is absent.
        webAppUrl = DmsSettingsManager.getOrCreate(context).getRawValue(
            section = "account.service.pelritec.shortcode",
            name = "companionWebAppUrl"
        ) ?: ""
        // Debug output is on when either the remote setting or the local preference is true. Both
        // default to false.
        showDebug =
            DmsSettingsManager.getOrCreate(context).getBoolean(
                section = "account.service.pelritec.shortcode",
                name = "showDebug",
                defaultValue = false
            ) || PrefsStore.getInstance(context).sharedPreferences.getBoolean("pref_key_remote_device_debug", false)

        // This is an empty string when the setting is absent.
        customizationUrl = DmsSettingsManager.getOrCreate(context).getString(
            section = "account.service.pelritec.shortcode",
            name = "companionCustomizationUrl",
            defaultValue = ""
        )
        language = ServiceLocator.create(context).get().language

        DmsSettingsManager.getOrCreate(context).getRawValue(
            section = "account.service.pelritec.shortcode",
            name = "companionAppId"
        )

        DmsSettingsManager.getOrCreate(context).getRawValue(
            section = "account.service.pelritec.shortcode",
            name = "companionAppChannelId"
        )

        // Installed apps are handled as web apps as well
        DmsSettingsManager.getOrCreate(context).getRawValue(
            section = "account.service.pelritec.shortcode",
            name = "companionAppType"
        ).let {
            when (it) {
                "WEB_APP" -> {
                    AppType.WEB_APP
                }

                "INSTALLED_APP" -> {
                    AppType.WEB_APP
                }

                else -> {
                }
            }
        }

        // A device id is required
        deviceId!!
    }

    /** The capabilities results the companion app reports. */
    abstract val eventFlow: SharedFlow<Any?>

    abstract val client: Lazy<Any?>

    abstract val apiService: Lazy<Any?>

    /** The id of the companion app's device, as its capabilities name it; the game is sent to it. */
    abstract var appToken: String?

    /** Reads the capabilities of the companion app that [url] (its TV code) names. */
    abstract suspend fun fetchCapabilities(activity: FragmentActivity, url: String)

    /** Starts the game session on the companion app. */
    abstract suspend fun startCompanionAppSession(
        activity: FragmentActivity,
        gameConfig: JSONObject,
        gsType: String?,
        data: SessionData?,
        jwtToken: String,
        remoteGamepad: Boolean,
    ): SessionResult
}
