/*
 * Implements the playback handler for Pelritec game streaming. It answers cast receiver requests
 * with JSON built by one shared Moshi instance, and it starts the activity that runs a session.
 * applyPlayback parses an incoming Session, then opens either a web page or a splashscreen.
 * getCastStatus reports the attached gamepads together with the client description from
 * buildClientInfo. shouldStartPlayback checks the account settings and chooses an authentication
 * mode. It stores the result in the shared authData before it starts the game activity.
 */
package app.resources4

import com.alrelio.raltetro.R
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.InputDevice
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.squareup.moshi.internal.Util
import pelritec.auth.PelritecAuthData as GamestreamAuth
import pelritec.auth.PelritecAuthDataWithCredentials
import pelritec.auth.PelritecAuthDataWithEndpoint
import pelritec.auth.PelritecData
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.alrelio.cast.provider.model.CapabilitiesResult
import com.alrelio.cast.provider.model.GamePad
import com.alrelio.cast.provider.model.Session
import com.alrelio.cast.provider.model.SessionResult
import com.alrelio.cast.receiver.CastReceiverActivity
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.PlaybackUrl
import com.alrelio.raltetro.base.data.model.PlayingStatusProfile
import com.alrelio.raltetro.ui.settings.WebViewActivity
import com.alrelio.pelritec.ui.PelritecStartingActivity
import com.melbero.cgxlib.ActivitySplashscreen
import app.diamond.DeviceSession
import app.resources11.getUsableWidth
import app.resources11.getWindowHeight
import app.gaming.Gamepad
import app.gaming.GamingSingleton
import app.gaming.PlaybackHandler
import app.events.Logger2 as Logger
import org.json.JSONObject
import app.net.converter.PlatformApiHelper.PlatformApiUtils as PlatformApiVersions
import app.common.PrefsStore
import app.dms.session.DmsSettingsManager
import kotlinx.coroutines.launch
import com.squareup.moshi.Moshi

object Pelritec : PlaybackHandler {

    /**
     * Every adapter in this object comes from this single instance. KotlinJsonAdapterFactory lets
     * it read and write the Kotlin model classes by reflection.
     */
    val moshi: Moshi

    init {
        val builder = Moshi.Builder()
        builder.add(KotlinJsonAdapterFactory())
        moshi = builder.build()
    }

    /**
     * Holds the last configuration built by shouldStartPlayback. It is null until that method gets
     * past all of its checks once.
     */
    var authData: PelritecData? = null

    @JvmStatic
    fun getGamepadCompanionAppUrl(context: Context): String? {
        // Returns whatever getRawValue gives for this setting, so the result is null-capable when
        // the setting is absent.
        return DmsSettingsManager.getInstance(context).getRawValue(
            name = "gamepadCompanionAppUrl",
            section = "account.service.pelritec"
        )
    }

    /**
     * Builds the device description that getCastStatus sends under the "gaming" capability key. It
     * reports usable screen size, the client identity, the OS, the preferred codec, touch support
     * and whether a gamepad is attached.
     */
    fun buildClientInfo(activity: FragmentActivity): Map<String, Any> {
        // Uses the indexed lookup to get the device session for this activity.
        val session = DeviceSession[activity]

        // The codec is "hevc" only when hevcSupported is exactly true and compatibility mode is
        // off. A null or false value gives "h264". Device ids whose getDevice returns null do not
        // count as gamepads.
        return mapOf(
            "screen-width" to (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).getUsableWidth(),
            "screen-height" to getWindowHeight(activity),
            "client" to "mew-qt",
            "client-version" to activity.getString(R.string.pelritec_client_version),
            "architecture" to (System.getProperty("os.arch") ?: "unknown"),
            "brand" to session.versionString,
            "os" to session.deviceType,
            "os-version" to "Version ${Build.VERSION.RELEASE}",
            "video-codec" to if (GamingSingleton.hevcSupported.value == true && !GamingSingleton.isGamingCompatibilityMode(activity)) "hevc" else "h264",
            "touchscreen" to activity.packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN),
            "gamepad" to (InputDevice.getDeviceIds().any { id ->
                InputDevice.getDevice(id)?.takeIf { GamingSingleton.isGamepad(it) } != null
            })
        )
    }

    @JvmStatic
    fun launchSplashscreen(activity: FragmentActivity, sessionUri: String) {
        // The session URI travels as the intent data rather than as an extra.
        val intent = Intent(activity, ActivitySplashscreen::class.java)
            .setData(Uri.parse(sessionUri))

        activity.startActivity(intent)
    }

    @JvmStatic
    fun isVirtualGamepadEnabled(context: Context): Boolean {
        // Either source can turn the virtual gamepad on: the remote setting is checked first, then
        // the local preference. Both default to false, so it stays off when neither source sets
        // it.
        return DmsSettingsManager.getInstance(context).getBoolean(
            name = "virtualGamepadEnabled",
            section = "account.service.pelritec",
            defaultValue = false,
            )
            || PrefsStore.getInstance(context).preferences
            .getBoolean("pref_key_gaming_remote_virtual_gamepad", false)
    }

    override fun applyPlayback(activity: FragmentActivity, json: JSONObject): JSONObject {
        // The !! throws if the JSON decodes to null. Parse errors also propagate to the caller,
        // and in both cases no activity is started.
        val session = moshi
            .adapter<Session>(Session::class.java, Util.NO_ANNOTATIONS, null)
            .fromJson(json.toString())!!

        // Runs in the activity's lifecycle scope, so it is cancelled if the activity is destroyed.
        // A missing URL or URI only logs an error and ends this coroutine through return@launch.
        // The caller still receives the "ok" result built below.
        activity.lifecycleScope.launch {
            // With a remote gamepad the game runs in a web view, with optional injected content.
            // Otherwise the session URI goes to the splashscreen.
            if (session.remoteGamepad) {
                val url = session.gamingWebPageUrl
                    ?: run { Logger.error("Invalid gaming webpage URL"); return@launch }

                val intent = Intent(activity, WebViewActivity::class.java)
                    .setData(Uri.parse(url))
                    // keep the screen on while gaming
                    .putExtra("com.alrelio.common.activities.CommonActivity.KEEP_SCREEN_ON", true)
                    .putExtra("com.alrelio.raltetro.ui.settings.WebViewActivity.INJECT", session.gamingWebPageInject)

                activity.startActivity(intent)
            } else {
                val sessionUri = session.uri
                    ?: run { Logger.error("Invalid session URI"); return@launch }

                launchSplashscreen(activity, sessionUri)
            }
        }

        // The status is "ok" whatever the coroutine later finds, and it echoes the parsed session
        // id.
        val sessionResult = SessionResult(status = "ok", sessionId = session.sessionId)

        return JSONObject(moshi
            .adapter<SessionResult>(SessionResult::class.java, Util.NO_ANNOTATIONS, null)
            .toJson(sessionResult))
    }

    override fun getCastStatus(activity: CastReceiverActivity): JSONObject {
        // Each attached gamepad is first wrapped by its device name. It is then converted to the
        // cast model with two empty string fields and that name. For example, two pads give a list
        // of two entries.
        val gamepads = InputDevice.getDeviceIds()
            .asSequence()
            .mapNotNull { id ->
                InputDevice.getDevice(id)
                    ?.takeIf { device -> GamingSingleton.isGamepad(device) }
                    ?.let { device -> Gamepad(device.name) }
            }
            .map { GamePad("", "", it.name) }
            .toList()

        // Remote gamepad support is always reported as true here.
        val capabilitiesResult = CapabilitiesResult(
            status = "ok",
            gamePads = gamepads,
            capabilities = mapOf("gaming" to buildClientInfo(activity)),
            hasRemoteGamepadSupport = true,
        )

        return JSONObject(moshi
            .adapter<CapabilitiesResult>(CapabilitiesResult::class.java, Util.NO_ANNOTATIONS, null)
            .toJson(capabilitiesResult))
    }

    override fun shouldStartPlayback(
        activity: FragmentActivity,
        context: FeedItemLocationContext?,
        profile: PlayingStatusProfile?,
        playback: PlaybackUrl
    ): Boolean {
        // Returns false without starting anything when the assets URL, the alias or every
        // authentication source is missing. It returns true only after the start activity has been
        // launched.
        val manager = DmsSettingsManager.getInstance(activity)

        // mandatory assets base URL
        val assetsBaseUrl = manager.getRawValue(
            name = "avatarsUrl",
            section = "account.service.pelritec",
            )
            .orEmpty()

        // orEmpty maps an unset value to "", so both unset and whitespace-only values fail this
        // check.
        if (assetsBaseUrl.isBlank()) {
            Logger.error("Missing assets base URL")
            return false
        }

        // mandatory game alias
        val alias = playback.start?.params?.firstOrNull()?.value?.args?.firstOrNull().let { it as? Map<*, *> }?.get("alias").let { it as? String }
            .orEmpty()

        // The alias must sit in the first argument of the first start parameter, and that argument
        // must be a map with a String "alias". For example, [{alias: "x"}] gives "x". A list
        // there, or a numeric alias, gives "" and fails here.
        if (alias.isBlank()) {
            Logger.error("Unknown alias")
            return false
        }

        // A failed lookup only logs a warning and counts as "no endpoint". Playback can still go
        // ahead with configured credentials.
        val endpoint = try {
            PlatformApiVersions.resolveEndpoint("game_pelritec_token", null)
        } catch (e: Exception) {
            Logger.warn(e, "Failed to retrieve endpoint")
            null
        }

        val pelritecUserName = manager.getRawValue(
            name = "username",
            section = "account.service.pelritec.authentication",
            )

        val pelritecPassword = manager.getRawValue(
            name = "password",
            section = "account.service.pelritec.authentication",
            )

        val pelritecBaseUrl = manager.getRawValue(
            name = "baseUrl",
            section = "account.service.pelritec",
            )

        // The priority order is: all three configured values present, then the discovered
        // endpoint, then the configured base URL with credentials from string resources. For
        // example, a set username with a blank password and no endpoint falls through to the
        // resource credentials, provided baseUrl is set.
        val authData: GamestreamAuth? =
        // configured credentials take priority over discovery
            if (!pelritecUserName.isNullOrBlank() && !pelritecPassword.isNullOrBlank() && !pelritecBaseUrl.isNullOrBlank()) {
                Logger.info("Using legacy configuration")
                PelritecAuthDataWithCredentials(
                    serviceUrl = pelritecBaseUrl,
                    username = pelritecUserName,
                    password = pelritecPassword,
                )
            } else if (endpoint != null) {
                Logger.info("Using discovery configuration")
                PelritecAuthDataWithEndpoint(endpoint = endpoint)
            } else if (!pelritecBaseUrl.isNullOrBlank()) {
                val credentials = activity.getString(R.string.pelritec_username) to
                        activity.getString(R.string.pelritec_password)

                if (credentials.first.isNotBlank() && credentials.second.isNotBlank()) {
                    PelritecAuthDataWithCredentials(
                        serviceUrl = pelritecBaseUrl,
                        username = credentials.first,
                        password = credentials.second,
                        )
                } else {
                    // we haven't got a valid way to authenticate!
                    null
                }
            } else {
                // we haven't got a valid way to authenticate!
                null
            }

        // Reached when no branch above produced authentication data.
        if (authData == null) {
            Logger.error("Missing configuration")
            return false
        }

        val data = PelritecData(
            avatarsBaseUrl = assetsBaseUrl,
            auth = authData,
            )

        // The stored value is replaced only when PelritecData's equals reports a difference.
        // Repeated starts with unchanged settings keep the existing instance.
        if (Pelritec.authData != data) {
            Logger.info("Updating Pelritec auth data")
            Pelritec.authData = data
        } else {
            Logger.info("Pelritec auth data is up to date")
        }

        // The location context and the last profile id may be null. The alias is always non-blank
        // at this point.
        val intent = Intent(activity, PelritecStartingActivity::class.java)
            // optional location feed item context
            .putExtra("com.alrelio.gaming.ui.starting.location_context", context)
            // mandatory game alias
            .putExtra("com.alrelio.gaming.ui.starting.alias", alias)
            // optional previously used profile
            .putExtra("com.alrelio.gaming.ui.starting.last_profile", profile?.profileId)

        // allow any orientation on API 26
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Applies only when the SDK is exactly API 26. Later versions do not get this extra.
            intent.putExtra("com.alrelio.common.activities.CommonActivity.ANY_ORIENTATION", true)
        }

        // Launches the game activity. The caller then sees true, meaning the playback request was
        // handled.
        activity.startActivity(intent)

        return true
    }
}
