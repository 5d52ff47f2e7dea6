/*
 * Runs the start of a game-streaming session from this screen. The base activity calls the device
 * hooks here, which play the session on this device, hand it to a TV or cast route, or start it on
 * a cloud device and then open the companion gamepad page. launchCompanionActivity builds that
 * page's URL, injected script and parameters from the session, the game config and the repository
 * stores, then closes this screen. Failures go first to handleError, which checks whether another
 * profile is already playing, and then to showError, which maps each exception type to a dialog or
 * message and closes the repository where the start cannot go on. Game-service status codes mark
 * errors as retryable or fatal, and one code can hand off to a separate installed app.
 */
package com.alrelio.pelritec.ui

import kotlin.jvm.internal.Ref
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.common.PrefsStore
import app.companion.isDeviceAvailable
import app.device2.GamepadStatus as DeviceChoice
import app.device2.LaunchSession
import app.device2.DeviceSection as RemoteDevices
import app.dialogs.showAndWait
import app.gaming.PlaybackHandler
import app.pelritec.launch.PlayOnLocalDeviceCoroutine
import app.pelritec.launch.PelritecErrorCoroutine
import app.pelritec.launch.alreadyPlayingDialogAction
import app.pelritec.launch.playOnCompanionAppAction
import app.pelritec.launch.playOnRemoteDeviceAction
import app.gaming.ui.GameErrorDialog
import app.gaming.ui.GameStartingBaseActivity
import app.home.ConfirmDialogBuilder
import app.dms.session.DmsSettingsManager as ErrorParser
import app.events.Logger2 as Logger
import app.eula.EulaViewModel
import com.alrelio.cast.provider.model.Session
import com.alrelio.cast.provider.model.SessionResult
import app.pelritec.launch.RemoteDeviceLaunch
import app.resources4.Pelritec
import com.alrelio.raltetro.R
import pelritec.auth.PelritecData
import com.alrelio.pelritec.data.PelritecSession
import pelritec.auth.PelritecErrorException as GsException
import pelritec.auth.PelritecException as LaunchException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.concurrent.TimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Launch screen for Pelritec titles: starts the session on the chosen device, opens the
 * companion gamepad screen when needed and maps launch failures to dialogs.
 */
class PelritecStartingActivity : GameStartingBaseActivity() {
    /**
     * viewModels() with no factory argument uses defaultViewModelProviderFactory, so this model
     * comes from the factory below. Its repository supplies every store, playback source and
     * launcher used in this class.
     */
    override val viewModel: EulaViewModel by viewModels()

    /** The view models of this start (the screen's and its dialogs') are built on one game service instance. */
    private val viewModelFactory by lazy { app.onboarding.ViewLookup2(10, this).invoke() as androidx.lifecycle.ViewModelProvider.Factory }

    /**
     * Returns the one lazily built instance, so every lookup through this activity shares the same
     * factory.
     */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory get() = viewModelFactory
    /**
     * Throws at construction if Pelritec.authData is null; only its access token is used, for
     * the companion parameters.
     */
    private val logger: PelritecData = Pelritec.authData!!

    /** The game service's authentication data that this start's game-streaming instance is built with. */
    val pelritecData: PelritecData get() = logger

    companion object {
        /**
         * Both overloads take a String on the JVM, so one needs its own JVM name to avoid a
         * signature clash. A null message becomes the empty string before the real builder runs.
         */
        @JvmName("buildErrorTextOrEmpty")
        fun buildErrorText(context: Context, msg: String?, code: Int?): CharSequence = buildErrorText(context, msg ?: "", code)

        /**
         * With msg "Failed" and code 612 the text is "Failed\n\nGS612": the span runs from 8 (6 +
         * 2 line breaks) to 13. A null, zero or negative code returns msg unstyled.
         */
        fun buildErrorText(context: Context, msg: String, code: Int?): CharSequence {
            var result: CharSequence = msg

            val PELRITEC_ERROR = "GS"
            if (code != null && code > 0) {
                result = SpannableString("$msg\n\n$PELRITEC_ERROR$code")
                val color = ContextCompat.getColor(context, R.color.color_overlay_text2)
                // Colour only the error code line, after the two line breaks
                result.setSpan(
                    ForegroundColorSpan(color),
                    msg.length + 2,
                    result.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return result
        }

        /**
         * Needs a game-service session that is already started. It throws if no companion URL is
         * configured, and it throws if the first account value is null. local picks the
         * virtual-pad screen and the on-screen pad flag.
         */
        @JvmStatic fun launchCompanionActivity(activity: PelritecStartingActivity, gameConfig: JSONObject, session: PelritecSession, local: Boolean) {
            val moshi = Pelritec.moshi
            val adapter = moshi.adapter(PelritecSession::class.java)
            val sessionData = adapter.toJsonValue(session)

            if(local) {
                // Only the on-device pad gets this config entry. Note that it changes the caller's
                // JSONObject in place.
                gameConfig.put("default-virtualpad", "normal")
            }
            var url = Pelritec.getGamepadCompanionAppUrl(activity) ?: throw Exception("Invalid gamepadCompanionAppUrl")
            if (local) {
                val gameKitPrefs = PrefsStore.get(activity)
                // The gyro query parameter is added only for the local virtual pad, and only when
                // the user's preference is on. It defaults to off.
                val hasGyro = gameKitPrefs.preferences.getBoolean("pref_key_gaming_virtual_gamepad_use_gyroscope", false)
                if(hasGyro) {
                    url = Uri.parse(url).buildUpon().appendQueryParameter("gyro","true").build().toString()
                }
            }
            // Serialized into the injected initialize call. sessionData is the Moshi JSON value of
            // the session, and gsShowVirtualGamepad mirrors local.
            val params = JSONObject(
                mapOf(
                    "gameConfig" to gameConfig,
                    "gsShowSplashScreen" to false,
                    "sessionData" to sessionData,
                    "gsGameAlias" to activity.viewModel.repository.getGameAlias(),
                    "gsRemoteGamepad" to true,
                    "gsShowVirtualGamepad" to local
                )
            )
            // Built from the current access token, the session id, the first profile id and the
            // first account. The first() calls throw if a store list is empty.
            val companionParams = CompanionActivity.CompanionParameters(
                activity.logger.auth.accessToken(),
                session.sessionId,
                activity.viewModel.repository.profileStore.flow.value.first().id,
                activity.viewModel.repository.accountStore.flow.value.first()!!
            )
            val title = activity.viewModel.repository.playback.currentProgram()?.title
            // The page runs this script with the parameters above inlined as a JSON object
            // literal.
            val injection = "initialize( $params );"
            val cls = if(local) {
                CompanionActivity.WithVirtualGamepad::class.java
            } else {
                CompanionActivity.WithRemoteGamepad::class.java
            }
            // The title extra may be null when no program is current.
            val intent = Intent(activity,cls).setData(Uri.parse(url)).putExtra(
                "com.alrelio.raltetro.ui.settings.WebViewActivity.TITLE", title).putExtra(
                "com.alrelio.raltetro.ui.settings.WebViewActivity.INJECT", injection)
                .putExtra("com.alrelio.common.activities.CommonActivity.ANY_ORIENTATION", true)
                .putExtra("com.alrelio.common.activities.CommonActivity.KEEP_SCREEN_ON", true)
                .putExtra("com.alrelio.pelritec.companion.PARAMS", companionParams)
            activity.startActivity(intent)
            // The start is over once the pad page plays the game, as on its other devices: the page closes to where the start began.
            activity.finish()
        }
    }

    override fun getCapabilityMap(): Map<String, Any> {
        return Pelritec.buildClientInfo(this)
    }

    override fun isRetryableError(e: Throwable): Boolean {
        // A status code of null never matches, so a service error with no status is not retryable.
        val codesToRetry = listOf(612, 703, 823)
        return e is GsException &&
                e.pelritecError?.gsStatusCode in codesToRetry
    }

    override fun isFatalError(e: Throwable): Boolean {
        // Of the status codes, only 761 counts as fatal. Any other exception type never does.
        val codesToClose = listOf(761)
        return e is GsException &&
                e.pelritecError?.gsStatusCode in codesToClose
    }

    override fun isDeviceSelectable(remoteDevice: RemoteDevices.RouteDevice<*>): Boolean {
        return remoteDevice.isDeviceAvailable(this)
    }

    override suspend fun handleError(e: Throwable?) {
        // A failure that is no game-service error (a TV that cannot take the game) is shown as it is.
        if (e !is GsException) return showError(e ?: return)
        val gsException = e
        try {
            // If no other profile is found playing, the original exception is thrown here. It
            // lands in the Throwable catch, goes to showError and reaches showPelritecError.
            val companionApp = viewModel.repository.findPlayingProfile(this, viewModel.repository.profileListStore.flow.value.first())
                ?: throw gsException
            val code = gsException.pelritecError?.gsStatusCode
            val msg = getString(R.string.s_gamelauncher_profile_already_playing_message, companionApp.name)
            Logger.instance.error(gsException, "Pelritec error $code: $msg")
            // The progress indicator is hidden before the dialog, so the dialog is not shown over
            // a spinner.
            hideProgress()
            withContext(Dispatchers.Main) {
                alreadyPlayingDialogAction(this@PelritecStartingActivity, this@PelritecStartingActivity, msg, code, companionApp)
            }
        } catch (cancellation: CancellationException) {
            // Rethrown so that cancelling the coroutine ends it, rather than being shown as a
            // launch error.
            throw cancellation
        } catch (failure: Throwable) {
            // Covers the rethrown service error and any failure of the profile lookup or the
            // dialog.
            showError(failure)
        }
    }

    override suspend fun connectedToGoogleCast(casting: LaunchSession?) {
        // This cast fails unless the cast start produced a PelritecSession.
        casting as PelritecSession
        withContext(Dispatchers.Main) { finish() }
    }

    /** Plays the started session on this device: the streaming client opens with it and this screen closes. */
    override suspend fun startOnThisDevice(session: LaunchSession?) {
        withContext(Dispatchers.Main) {
            // The streaming client opens before finish(), so the activity is still alive when it
            // starts.
            PlayOnLocalDeviceCoroutine(this@PelritecStartingActivity, session as PelritecSession, null).invokeSuspend(Unit)
            finish()
        }
    }

    override suspend fun connectToCloudDevice(remoteDevice: RemoteDevices.CompanionApp, session: LaunchSession?) {
        val pelritecSession = session as PelritecSession
        // The config is fetched again for each start. It is sent to the cast provider and, in
        // gamepad mode, passed on to the companion page.
        val gameConfig = JSONObject(viewModel.repository.fetchGameConfig().string())
        // Gamepad mode is only used when the device supports it and it is the chosen input
        val connected = remoteDevice.supportsConnectedGamepad &&
                viewModel.repository.playback.deviceChoices().value.firstOrNull() == DeviceChoice.CONNECTED_LOCAL
        val virtual = remoteDevice.supportsVirtualGamepad &&
                viewModel.repository.playback.deviceChoices().value.firstOrNull() == DeviceChoice.VIRTUAL
        // Both flags compare the same first device choice against different values, so at most one
        // is true. The last argument asks for a remote gamepad when either is true.
        val result = viewModel.repository.castProvider.startSession(
            this,
            gameConfig,
            viewModel.repository.getGameAlias(),
            pelritecSession,
            viewModel.repository.deviceIdStore.flow.value.first(),
            connected || virtual
        )
        // A status other than "ok" ends the start here with no message.
        if (result.status != "ok") {
            return
        }
        // With no gamepad mode the game plays on the TV alone: the game-launched notice shows, then the start closes.
        if (!connected && !virtual) {
            playOnCompanionAppAction(this)
            return
        }
        withContext(Dispatchers.Main) {
            // virtual becomes local, so a connected pad opens the remote-gamepad screen and a
            // virtual pad opens the virtual-gamepad screen.
            launchCompanionActivity(this@PelritecStartingActivity, gameConfig, pelritecSession, virtual)
        }
    }

    /**
     * Hands the session to the TV of the chosen cast route: its receiver is sent the game over the cast
     * session, and its answer is the start's result.
     */
    private suspend fun app.companion.PelriTecInstance.CastProvider.launchOnCompanion(connect: Session, gameConfig: JSONObject): SessionResult =
        RemoteDeviceLaunch(this@PelritecStartingActivity, this@PelritecStartingActivity, connect, gameConfig, viewModel.repository.session!!).run()

    override suspend fun connectLocalDevice(remoteDevice: RemoteDevices.RouteDevice<*>, session: LaunchSession?) {
        this.verifyAlreadyPlaying(remoteDevice, session as PelritecSession)
    }


    private suspend fun verifyAlreadyPlaying(remoteDevice: RemoteDevices.RouteDevice<*>,session: PelritecSession) {
        // Here the connected-pad mode depends on a pad actually being attached (a count above
        // zero). On the cloud path it depends on the device choice instead.
        val connected = remoteDevice.hasGamepadSupport() && PlaybackHandler.connectedCount() > 0
        val virtual = remoteDevice.hasVirtualGamepadSupport() &&
                viewModel.repository.playback.deviceChoices().value.firstOrNull() == DeviceChoice.VIRTUAL
        val remote = (connected || virtual)

        // remoteGamepad tells the receiving device whether input will come from the companion
        // page.
        val connect = Session(session.uri, session.sessionId, viewModel.repository.getGameAlias(), null, remoteGamepad = remote)
        val pair = viewModel.repository.fetchGameConfig().string()
        val gameConfig = JSONObject(pair)
        // Cast routes go through the cast provider on the main thread. Every other route uses the
        // first active launcher, which throws if none is active.
        val onContinue = if(remoteDevice is RemoteDevices.CastRemoteDevice) {
            withContext(Dispatchers.Main) {
                viewModel.repository.castProvider.launchOnCompanion(connect, gameConfig)
            }
        } else {
            viewModel.repository.getGameAlias()
            viewModel.repository.launchers.items.first { action -> action.isActive() }.launch()
        }
        // Only an "ok" answer moves on. Any other status leaves the screen as it is.
        if(onContinue.status == "ok") {
            if (remote) {
                withContext(Dispatchers.Main) {
                    launchCompanionActivity(this@PelritecStartingActivity, gameConfig, session, virtual)
                }
            }
            else {
                playOnRemoteDeviceAction(this)
            }
        }
    }

    /** After the not-compatible dialog closes: goes on with the start if OK was pressed, else closes. */
    class ShowErrorDeviceCheckCoroutine(private val confirmed: Ref.BooleanRef, private val activity: PelritecStartingActivity) {
        suspend fun run() {
            // Reads the flag only when run, so it sees whatever the dialog set before this was
            // invoked.
            if (confirmed.element) activity.continueStartup() else activity.viewModel.repository.close()
        }
    }

    override suspend fun showError(e: Throwable) {
        hideProgress()
        when {
            e is LaunchException.GamingNotSupportedException -> {
                withContext(Dispatchers.Main) {
                    // The OK handler writes this captured local, and the dismiss listener reads
                    // it, because the dialog is dismissed on every way out. Back or tapping
                    // outside leaves it false, which closes the repository.
                    var confirmed = false
                    val d = ConfirmDialogBuilder(this@PelritecStartingActivity)
                    d.setMessageRes(R.string.s_gamelauncher_device_not_gaming_compatible)
                    d.setOkButton { confirmed = true }
                    d.setDismissListener {
                        lifecycleScope.launch {
                            if (confirmed) {
                                continueStartup()
                            } else {
                                viewModel.repository.close()
                            }
                        }
                    }
                    d.show()
                }
            }
            e is LaunchException.PelritecCauseException -> {
                showMessage(R.string.s_gamelauncher_shortcode_expired)
                withContext(Dispatchers.Main) { GameErrorDialog().showAndWait(this@PelritecStartingActivity) }
            }
            e is LaunchException.PelritecWrappedException -> {
                showMessage(R.string.s_gamelauncher_shortcode_not_found)
                withContext(Dispatchers.Main) { GameErrorDialog().showAndWait(this@PelritecStartingActivity) }
            }
            e is GsException -> {
                showPelritecError(e)
            }
            // A timeout ends the start: the message is shown and the repository closes.
            e is TimeoutException -> {
                Logger.instance.error(e,"Timeout")
                showMessage(R.string.s_gamelauncher_connection_timeout)
                viewModel.repository.close()
            }
            else -> {
                // Falls back to a generic string resource when the exception has no localized
                // message.
                val errorMsg = e.localizedMessage
                Logger.instance.error(e,"General error: $errorMsg")
                if(errorMsg == null) {
                    showMessage(R.string.s_popup_generic_error_main_text)
                } else {
                    showMessage(errorMsg)
                }
                viewModel.repository.close()
            }
        }
    }

    suspend fun showPelritecError(e: GsException) {
        val parser = ErrorParser
        val code = e.pelritecError?.gsStatusCode
        // For status 635 the configured sub-app is opened if it is installed. If it is missing, or
        // no id is set, the normal error message follows.
        if(code == 635) {
            val subAppId = parser.getInstance(this).getString("account.service.pelritec","subAppId")
            if (!subAppId.isNullOrEmpty()) {
                val didLaunch = withContext(Dispatchers.Main) {
                    // Null when no installed package has a launchable entry for that id.
                    val launchIntent = packageManager.getLaunchIntentForPackage(subAppId)
                    if (launchIntent != null) {
                        startActivity(launchIntent)
                        true
                    } else {
                        false
                    }
                }
                if(didLaunch) {
                    viewModel.repository.close()
                    return
                }
            }
        }
        val url = parser.getInstance(this).getString("account.service.pelritec","errorMessagesUrl")
        // Looks the code up at the configured error-messages URL, and uses the generic text when
        // nothing is found.
        val message = viewModel.repository.fetchErrorMessage(this, url, code) ?: getString(R.string.s_gamelauncher_generic_error_message)
        Logger.instance.error(e,"Pelritec error $code: $message")

        withContext(Dispatchers.Main) {
            // Shown on the main thread with the message and code, and logged just before.
            PelritecErrorCoroutine(this@PelritecStartingActivity, this@PelritecStartingActivity, message, code).run()
        }
    }
}
