/*
 * Starts game playback for a feed item's location and offers gamepad, codec, preference and
 * settings helpers. play resolves the location's provider through AppRouter on the IO dispatcher
 * and fetches the location. It then hands the first playback URL that has a registered handler to
 * that handler. Each failure is logged and reported as false rather than thrown. handlers and
 * gamepadSession are public mutable state that this object reads but never fills: hasHandlers
 * gates showSetupPrompt, and gamepadSession gates openGamepadSettings.
 */
package app.gaming

import android.media.MediaCodecList
import android.media.MediaFormat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.InputDevice
import androidx.fragment.app.FragmentActivity
import app.analytics.Analytics
import app.common.CommonAppManager
import app.common.PrefsStore
import app.diamond.DeviceSession
import app.di.FailureForwarder
import app.events.Logger2
import app.network.Result
import app.personaldata.sync.PersonalDataManager
import app.resources6.ResourcesSession
import app.service.AppRouter
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.PlayingStatusProfile
import history.QuavaRexRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GamingSingleton {
    /**
     * Keys are matched against the lowercased player name of each playback URL, so a key with
     * capitals never matches; insertion order is kept.
     */
    @JvmField val handlers = LinkedHashMap<String, PlaybackHandler>()
    var gamepadSession: ResourcesSession? = null
    /**
     * Created empty on first access; nothing in this object adds to it.
     */
    val gamepads by lazy { mutableListOf<Gamepad>() }

    @JvmStatic
    suspend fun play(
            activity: FragmentActivity,
            location: FeedItemLocationContext,
            profile: PlayingStatusProfile?,
            ): Boolean {
        val info = location.locationRef
        // The fetch returns a Result, so a provider error arrives as Result.Error, while a thrown
        // exception is caught below; both paths log and return false.
        val locationResult = try {
            withContext(Dispatchers.IO) {
                val assetId = info?.id
                if (assetId == null) {
                    Result.Error(Exception("assetId is null"))
                } else {
                    val provider = AppRouter.getStatus(info)
                    if (provider == null) {
                        Result.Error(Exception("Unknown provider for $assetId"))
                    } else {
                        provider.fetchLocation(assetId)
                    }
                }
            }
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so that cancelling the calling coroutine stops it instead
            // of being logged as a fetch failure.
            throw ex
        } catch (ex: Exception) {
            Logger2.logException(ex, "Failed to retrieve location of ${location.locationRef.id}")
            return false
        }
        if (locationResult is Result.Error) {
            Logger2.logException(locationResult.exceptionOrNull(), "Failed to retrieve location of ${location.locationRef.id}")
            return false
        }
        // A successful result whose playbackUrls is null is also treated as a failure.
        val playbackUrls = locationResult.getOrNull()?.playbackUrls
        if (playbackUrls == null) {
            Logger2.logMessage("Missing playbackUrls in location of ${location.locationRef.id}")
            return false
        }

        for (url in playbackUrls) {
            // For example, a URL whose player is "ExoPlayer" is looked up under "exoplayer"; URLs
            // with no player or no registered handler are skipped.
            val handler = url.player?.lowercase()?.let { handlers[it] }
            if (handler != null) {
                // The first matching handler decides the outcome, and later URLs are not tried
                // even if it returns false.
                return handler.shouldStartPlayback(activity, location, profile, url)
            }
        }
        Logger2.logMessage("No player to handle urls for location ${location.locationRef.id}")
        return false
    }

    /**
     * getDevice can return null for an id that has just been removed, and such ids are not
     * counted.
     */
    fun countGamepads() = InputDevice.getDeviceIds().count { InputDevice.getDevice(it)?.isGamepad == true }
    /**
     * A device counts only if it is not virtual and reports a gamepad source; from Android 10 it
     * must also be external, while older versions exclude it only by that one device name.
     */
    val InputDevice.isGamepad get() = !isVirtual && supportsSource(InputDevice.SOURCE_GAMEPAD) && if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) isExternal else name != "virtual-search"
    fun hasHandlers() = handlers.isNotEmpty()

    @JvmName("isGamepadDevice")
    fun isGamepad(device: InputDevice) = device.isGamepad

    /** The gamepad support, when the gaming plug-in installed it. */
    val isGamePadSessionAvailable: ResourcesSession? get() = gamepadSession

    fun isGamingCompatibilityMode(context: Context) = isCompatibilityMode(context)

    /** Whether this device has an HEVC video decoder, read once from the codec list. */
    val hevcSupported: StateFlow<Boolean?> by lazy {
        // Only decoders are scanned, and the MIME type is compared case-insensitively; the scan
        // runs once, on first access.
        MutableStateFlow<Boolean?>(MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.any { info ->
            !info.isEncoder && info.supportedTypes.any { it.equals(MediaFormat.MIMETYPE_VIDEO_HEVC, true) }
        })
    }
    /**
     * Returns false when the preference has never been set.
     */
    fun isCompatibilityMode(context: Context) = PrefsStore.getInstance(context).preferences.getBoolean("pref_key_game_compatibility_mode", false)
    /**
     * The consent event is tracked on every call, even when no gamepad session exists and nothing
     * opens.
     */
    fun openGamepadSettings(context: Context) {
        Analytics.trackConsent(Analytics.ConsentAction.openGamepadManagement)
        if (gamepadSession != null) {
            val isTv = CommonAppManager(context).config.isTv
            // TV devices open a slice settings screen for accessories, and other devices open the
            // Bluetooth settings.
            val settingsIntent = if (isTv) {
                Intent("android.settings.SLICE_SETTINGS").putExtra("slice_uri", "content://com.android.tv.settings.accessories.sliceprovider/general")
            } else {
                Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS)
            }
            // A failed launch, such as an ActivityNotFoundException when nothing handles the
            // intent, is logged instead of thrown.
            try {
                context.startActivity(settingsIntent)
            } catch (ex: Exception) {
                Logger2.logException(ex)
            }
        }
    }

    fun showSetupPrompt() {
        // Guest sessions and the case with no registered playback handlers skip the personal data
        // refresh.
        if (DeviceSession.holder.get().isGuest || !hasHandlers()) {
            return
        }
        FailureForwarder.getInstance()
        PersonalDataManager.getInstance().refresh(QuavaRexRequest(), false)
    }
}
