/*
 * Drives a game launch screen. onCreate checks the launch extras, stores them in the view model's
 * repository and starts one lifecycle-bound collector per repository flow. Only on a fresh
 * creation does it also run startGame. The repository then emits EULA requests, device sections
 * and stream requests, which land in checkEula, observeDeviceSections and startStream. Subclasses
 * decide how errors are classified and shown and how each kind of device is connected. All
 * collectors run on Dispatchers.Default, so every view or finish call is moved back with
 * runOnUiThread or Dispatchers.Main.
 */
package app.gaming.ui

import com.alrelio.raltetro.R
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common.CommonAppManager
import app.common.EdgeToEdge
import gaming.ui.profile.ChooseProfileDialogTv
import gaming.ui.profile.ChooseProfileDialogMobile
import app.device2.DeviceSection
import app.device2.GamepadStatus
import app.device2.LaunchSession
import app.gaming.ui.ApproveEulaDialog as EulaDialogFragment
import app.dialogs.showDialogAsync
import app.dialogs.showExclusive
import app.eula.EulaViewModel as GameStartingViewModel
import app.guide.BaseActivity
import app.events.Logger2
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.pelritec.ui.PelritecStartingActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base activity for game startup: prepares the game, checks the EULA and
 * starts the stream on the chosen device.
 */
abstract class GameStartingBaseActivity : BaseActivity(R.layout.game_starting_activity) {

    /**
     * Lazy because at construction no view hierarchy exists yet, so the lookup waits until first
     * use.
     */
    val loadingPanel: View by lazy { findViewById(R.id.loading_panel) }

    /**
     * Used only when the chosen device is this device, in startStream's CurrentDevice branch.
     */
    abstract fun getCapabilityMap(): Map<String, Any>

    abstract val viewModel: GameStartingViewModel

    /**
     * A true result makes a start error rerun startGame; false hands it to handleError.
     */
    abstract fun isRetryableError(e: Throwable): Boolean

    /**
     * A true result closes the screen; false shows the error and keeps the screen open.
     */
    abstract fun isFatalError(e: Throwable): Boolean

    /**
     * A route device that fails this check gets no connect call at all in observeDeviceSections.
     */
    abstract fun isDeviceSelectable(remoteDevice: DeviceSection.RouteDevice<*>): Boolean

    abstract suspend fun showError(error: Throwable)

    abstract suspend fun connectToCloudDevice(remoteDevice: DeviceSection.CompanionApp, session: LaunchSession?)

    abstract suspend fun connectedToGoogleCast(casting: LaunchSession?)

    abstract suspend fun connectLocalDevice(remoteDevice: DeviceSection.RouteDevice<*>, session: LaunchSession?)

    abstract suspend fun handleError(e: Throwable?)

    /**
     * Reads the launch extras into the repository, starts the observers and,
     * on a fresh start, launches the startup flow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdge.setLightSystemBars(this, true)
        super.onCreate(savedInstanceState)

        // Both the location context and the alias are required. If either is missing, the screen
        // ends before the repository is filled or any collector is launched.
        val locationContext: FeedItemLocationContext? =
            intent.getParcelableExtra("com.alrelio.gaming.ui.starting.location_context")
        if (locationContext == null) {
            Logger2.d("feedItem is null")
            finishAfterTransition()
            return
        }

        val alias = intent.getStringExtra("com.alrelio.gaming.ui.starting.alias")
        if (alias == null) {
            Logger2.d("alias is null")
            finishAfterTransition()
            return
        }

        // Optional; it only marks the preselected entry in the profile dialog, so null means none
        // is marked.
        val lastProfile = intent.getStringExtra("com.alrelio.gaming.ui.starting.last_profile")

        val repository = viewModel.repository
        repository.locationContext = locationContext
        repository.alias = alias
        repository.lastProfile = lastProfile
        // The lambda reads feedItem from the captured context on every call, not once here.
        repository.feedItemProvider = { locationContext.feedItem }

        // Each observe starts its own coroutine. It is cancelled when the activity drops below
        // STARTED and relaunched when the activity returns to it.
        observe { observeStreamRequests() }
        observe { observeErrors() }
        observe { observeEulaRequests() }
        observe { observeProfile() }
        observe { observeDeviceSections() }
        // A retry request reruns the whole start, including showing the loading panel again.
        observe { viewModel.repository.retryRequests.collect { startGame() } }
        observe {
            viewModel.repository.startErrors.collect { error ->
                if (isRetryableError(error)) startGame() else handleError(error)
            }
        }
        observe {
            viewModel.repository.sessionErrors.collect { error ->
                if (isFatalError(error)) withContext(Dispatchers.Main) { finishAfterTransition() } else showError(error)
            }
        }
        observe {
            viewModel.repository.loadingVisibility.collect { visible ->
                runOnUiThread { loadingPanel.isVisible = visible }
            }
        }
        observe { viewModel.repository.closeRequests.collect { withContext(Dispatchers.Main) { finishAfterTransition() } } }
        observe { viewModel.repository.stopRequests.collect { releaseDevice() } }
        observe { viewModel.repository.streamRestarts.collect { startStream() } }
        observe { ObserveDataCoroutine2(this)() }
        observe { viewModel.repository.deviceRequests.collect { ShowDeviceDialogCollector(this)() } }
        observe { viewModel.repository.profileRequests.collect { showProfileDialog() } }
        observe { viewModel.repository.tvCodeRequests.collect { showExclusive(EnterTvCodeDialog::class) } }
        observe {
            viewModel.repository.gamepadRequests.collect {
                val dialog = ChooseGamePadDialog()
                // The gamepad dialog gets the view model's playback flag under its virtual-gamepad
                // key.
                dialog.arguments = bundleOf("com.alrelio.gaming.ui.choose_game_pad.virtual_game_pad" to viewModel.isPlaybackActive)
                dialog.showDialogAsync(this)
            }
        }
        observe {
            viewModel.repository.submittedCode.collect { code ->
                try {
                    // Cancellation is rethrown so that stopping the collector is not reported. Any
                    // other failure is shown and collection goes on with the next code.
                    viewModel.repository.config.fetchCapabilities(this, code)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    showError(e)
                }
            }
        }

        // After a recreation with saved state, the start is not repeated; only the collectors are
        // attached again.
        if (savedInstanceState == null) {
            lifecycleScope.launch(Dispatchers.Default) {
                startGame()
            }
        }
    }

    /**
     * Runs [block] off the main thread every time the activity reaches STARTED.
     */
    fun observe(block: suspend () -> Unit) {
        // repeatOnLifecycle suspends until the activity is destroyed and runs block anew on each
        // STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Keeps collection off the main thread, so block must switch back for any UI work.
                withContext(Dispatchers.Default) {
                    block()
                }
            }
        }
    }

    /**
     * Releases the chosen device, then closes the screen on the main thread.
     */
    suspend fun releaseDevice() {
        // The device is released before the screen closes, and the release runs on the caller's
        // dispatcher.
        viewModel.repository.deviceManager.release(this)
        withContext(Dispatchers.Main) {
            finishAfterTransition()
        }
    }

    override fun hideLoading() {
        runOnUiThread { loadingPanel.isVisible = false }
    }

    /**
     * Shows the loading panel and prepares the game session.
     */
    private suspend fun startGame() {
        try {
            // Posted to the UI thread because startGame is also called from Dispatchers.Default
            // coroutines.
            runOnUiThread { loadingPanel.isVisible = true }
            // The device manager is prepared with the feed item before the session. A failure in
            // either step goes to handleError, not to startErrors.
            viewModel.repository.deviceManager.prepare(viewModel.repository.feedItem)
            viewModel.repository.prepareSession()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    /**
     * Builds the capabilities of the chosen device and starts the stream with them.
     */
    suspend fun startStream() {
        val repository = viewModel.repository
        // Example: a companion app with status CONNECTED_LOCAL and cached capabilities {a=1}
        // yields {a=1, platform=js, touchscreen=false, gamepad=true}. Any other status passes the
        // map unchanged. Each replayCache.first() throws NoSuchElementException if that flow has
        // not emitted yet.
        val capabilities: Map<String, Any>? = when (val device = repository.deviceManager.chosenDevice) {
            is DeviceSection.CompanionApp -> {
                val status = repository.deviceManager.gamepadStatus.replayCache.first()
                val gamepadCapabilities = repository.gamepadCapabilities.results.replayCache.first().capabilities
                when (status) {
                    GamepadStatus.CONNECTED_LOCAL, GamepadStatus.VIRTUAL ->
                        gamepadCapabilities?.toMutableMap()?.apply {
                            put("platform", "js")
                            put("touchscreen", false)
                            put("gamepad", true)
                        }
                    else -> gamepadCapabilities
                }
            }
            is DeviceSection.CastRemoteDevice -> {
                val castCapabilities = repository.castDevices.results.replayCache.first().capabilities
                var gaming: MutableMap<String, Any>? = null
                // For a cast device only the nested "gaming" map is sent. The put changes that
                // nested map in place. A missing key, or a value that is not a map, leaves null.
                if (castCapabilities != null && castCapabilities.keys.contains("gaming")) {
                    @Suppress("UNCHECKED_CAST")
                    gaming = castCapabilities["gaming"] as? MutableMap<String, Any>
                    gaming?.put("gamepad", "true")
                }
                gaming
            }
            // other route devices than a cast TV (checked above: it is one too)
            is DeviceSection.RouteDevice<*> -> repository.remoteDevices.providers.first { it.isActive }.capabilities
            is DeviceSection.CurrentDevice -> getCapabilityMap()
            else -> throw Exception("Invalid chosen device")
        }
        // Non-null asserted, so a null from the branches above ends in a NullPointerException
        // here.
        viewModel.repository.startStream(this, capabilities!!)
    }

    /**
     * Declared Nothing because collecting a SharedFlow never returns normally; the coroutine only
     * ends by cancellation.
     */
    private suspend fun observeStreamRequests(): Nothing =
        viewModel.repository.streamRequests.collect { startStream() }

    private suspend fun observeErrors(): Nothing =
        viewModel.repository.errors.collect { error -> showError(error) }

    private suspend fun observeEulaRequests(): Nothing =
        viewModel.repository.eulaRequests.collect { checkEula() }

    private suspend fun observeProfile(): Nothing =
        viewModel.repository.selectedProfile.collect { hideLoading() }

    private suspend fun observeDeviceSections(): Nothing =
        viewModel.repository.deviceSections.collect { section ->
            // A device that cannot take the session (a TV that does not answer in time) ends in the start's error handling.
            try {
                // The emitted session is passed on to the connect call that matches the chosen
                // device's type. Anything not matched by the first three branches goes to
                // connectedToGoogleCast.
                when (val device = viewModel.repository.deviceManager.chosenDevice) {
                    is DeviceSection.CompanionApp -> connectToCloudDevice(device, section)
                    is DeviceSection.RouteDevice<*> -> if (isDeviceSelectable(device)) connectLocalDevice(device, section)
                    is DeviceSection.CurrentDevice -> startOnThisDevice(section)
                    else -> connectedToGoogleCast(section)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                handleError(e)
            }
        }

    /**
     * Shows the EULA dialog when a not yet accepted EULA exists, otherwise
     * starts the session with the selected profile.
     */
    private suspend fun checkEula() {
        try {
            // A null or blank EULA counts as nothing to accept.
            val eula = viewModel.repository.fetchEula()
            // After the dialog is shown the method returns without starting a session, so the
            // start waits on the dialog's outcome.
            if (!eula.isNullOrBlank() && !viewModel.isEulaAccepted(this, eula)) {
                hideLoading()
                val dialog = EulaDialogFragment()
                dialog.arguments = bundleOf("eula_key" to eula)
                dialog.showDialogAsync(this)
                return
            }
            // Without a pending EULA, it is accepted and the session starts with the latest cached
            // profile. If no profile was cached, first() throws and handleError receives the
            // exception.
            viewModel.repository.acceptEula()
            hideLoading()
            viewModel.repository.startSession(viewModel.repository.selectedProfile.replayCache.first())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    fun hideProgress() = hideLoading()

    /** Asks which profile plays, in the TV's or the phone's profile dialog, the last used profile marked. */
    private suspend fun showProfileDialog() {
        hideLoading()
        // The TV or phone variant is chosen from the app config, and both receive the same
        // last-profile argument.
        val dialog = if (CommonAppManager(this).config.isTv) ChooseProfileDialogTv() else ChooseProfileDialogMobile()
        dialog.arguments = bundleOf("last_profile_key" to viewModel.repository.lastProfile)
        dialog.showDialogAsync(this)
    }

    /** Plays the started session on this device. */
    open suspend fun startOnThisDevice(session: LaunchSession?) = connectedToGoogleCast(session)

    /**
     * The property viewModel already compiles to a JVM getter named getViewModel, so this function
     * needs another JVM name to avoid a signature clash.
     */
    @JvmName("viewModelOfStart")
    fun getViewModel(): GameStartingViewModel = viewModel

    /** Shows the loading panel while a start step runs. */
    fun refreshOnUiThread() = runOnUiThread { loadingPanel.isVisible = true }

    /**
     * onStartupFailure and handleStartupFailure both forward to handleError with no extra
     * handling.
     */
    suspend fun onStartupFailure(e: Throwable) = handleError(e)

    suspend fun handleStartupFailure(e: Throwable) = handleError(e)

    /**
     * Runs the same start as the retry and fresh-creation paths, including its own error handling.
     */
    suspend fun launchGame() = startGame()

    /**
     * Switches to Main because finishAfterTransition touches the window.
     */
    suspend fun handleFatalError() = withContext(Dispatchers.Main) { finishAfterTransition() }

    /** Plays the started session on this device. */
    suspend fun startStream(session: LaunchSession?) = connectedToGoogleCast(session)

    /**
     * Goes on with the start after the user confirmed it: a started session that the device did not take is handed
     * to it again; without one, the start runs again on the device chosen.
     */
    suspend fun continueStartup() = withContext(Dispatchers.Default) {
        // emit returns Unit, so the elvis branch runs only when no session exists. An existing
        // session is re-emitted into deviceSections and reaches observeDeviceSections again.
        viewModel.repository.session?.let { viewModel.repository.deviceSections.emit(it) } ?: startGame()
    }

    /**
     * Toasts are created on Main, since callers may be on Dispatchers.Default.
     */
    suspend fun showMessage(messageRes: Int) = withContext(Dispatchers.Main) {
        Toast.makeText(this@GameStartingBaseActivity, messageRes, Toast.LENGTH_LONG).show()
    }

    suspend fun showMessage(message: String) = withContext(Dispatchers.Main) {
        Toast.makeText(this@GameStartingBaseActivity, message, Toast.LENGTH_LONG).show()
    }

    // The observers of onCreate, in their order, under the names their coroutine classes call.
    suspend fun observeSecondFlow(): Nothing = observeErrors()
    suspend fun observeThirdFlow(): Nothing = observeEulaRequests()
    suspend fun observeFourthFlow(): Nothing = observeProfile()
    suspend fun observeFifthFlow(): Nothing = observeDeviceSections()

    /**
     * The static forwarders let code holding only an activity reference reach the private start
     * steps and collectors.
     */
    companion object {
        // The start steps and observers as statics taking the activity, under the names their
        // coroutine classes call.
        @JvmStatic suspend fun startupFlow(activity: GameStartingBaseActivity) = activity.startGame()
        @JvmStatic suspend fun checkEulaAndLoad(activity: GameStartingBaseActivity) = activity.checkEula()
        @JvmStatic suspend fun observeFirstFlow(activity: GameStartingBaseActivity): Nothing = activity.observeStreamRequests()
        @JvmStatic suspend fun observeSecondFlow(activity: GameStartingBaseActivity): Nothing = activity.observeErrors()
        @JvmStatic suspend fun observeThirdFlow(activity: GameStartingBaseActivity): Nothing = activity.observeEulaRequests()

        /** After the EULA's approval: the stream starts with the chosen device's capabilities. */
        suspend fun resolveDeviceCapabilities(activity: GameStartingBaseActivity) = activity.startStream()

        // Takes a PelritecStartingActivity as the toast context instead of an instance of this
        // class.
        @JvmStatic
        suspend fun showMessage(activity: PelritecStartingActivity, messageRes: Int) {
            withContext(Dispatchers.Main) {
                Toast.makeText(activity, messageRes, Toast.LENGTH_LONG).show()
            }
        }
    }
}
