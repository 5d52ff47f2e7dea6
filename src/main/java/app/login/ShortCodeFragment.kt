/*
 * Shows a device-registration short code fetched from a service and reacts when registration
 * completes. `onCreate` reads three URLs from the arguments. The view model is created lazily on
 * first access with a `ShortCodeService` for `serviceUrl`, so those arguments must be read first.
 * `onViewCreated` starts coroutines on the view lifecycle: `statusFlow` fills in the code,
 * `eventFlow` shows messages, and `codeState` completes registration. `onResume`, and content
 * becoming visible, reuse an unexpired cached code or request a new one. A timer task calls
 * `closeIfIdle` through the companion.
 */
package app.login

import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.alrelio.raltetro.R
import com.alrelio.raltetro.auth.ShortCodeBody
import app.core.MainApplication
import app.diamond.DeviceSession
import app.diamond.DiamondProviders
import app.diamond.CallbackProvider
import events.RegistrationCloseEvent as DeviceRegisteredEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.onboarding.BackStackFragment
import org.greenrobot.eventbus.EventBus
import app.repository.ShortCodeService
import app.ui.clicks.setOnSafeClickListener
import app.ui.clicks.setVisible

class ShortCodeFragment : BackStackFragment(R.layout.short_code_fragment) {

    // region Views
    private val loginButton: AppCompatButton get() = requireView().findViewById(R.id.login_button)
    /**
     * These are getters, not cached fields, so every read runs `findViewById` on the current view
     * and throws when no view exists.
     */
    val manualButton: AppCompatButton get() = requireView().findViewById(R.id.manual_registration_button)
    val hintView: TextView get() = requireView().findViewById(R.id.linkMessage)
    val timeoutView: TextView get() = requireView().findViewById(R.id.timer)
    val codeText: TextView get() = requireView().findViewById(R.id.deviceRegistrationShortCode)
    val shortCodeView: View get() = requireView().findViewById(R.id.shortcode_container)
    val manualRegistrationView: View get() = requireView().findViewById(R.id.manual_registration_container)
    /** The manual registration container, which D-pad up focuses. */
    val manualView: View get() = manualRegistrationView
    // endregion

    // region Data
    var timer: Timer? = null
    /**
     * Empty until `onCreate` copies it from the arguments. The view model factory reads it when
     * the view model is first accessed, so that access must come after `onCreate`.
     */
    var serviceUrl: String = ""
    var registrationUrl: String = ""
    /**
     * An empty value hides the manual registration option in `onViewCreated`.
     */
    private var manualRegistrationUrl: String = ""
    val config: DiamondProviders = DiamondProviders.INSTANCE
    val spinner: ProgressBar get() =
        requireView().findViewById(R.id.spinner)
    // endregion

    // region VM
    val viewModel: SignInViewModel by viewModels { ShortCodeViewModelFactory(ShortCodeService(requireContext(), config, serviceUrl)) }
    // endregion

    override fun getProgressBar() = requireView().findViewById<ProgressBar>(R.id.spinner)

    // region Life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, all three URLs stay empty. A missing key also becomes "".
        arguments?.let {
            serviceUrl = it.getString("SERVICE_URL") ?: ""
            registrationUrl = it.getString("REGISTRATION_URL") ?: ""
            manualRegistrationUrl = it.getString("MANUAL_REGISTRATION_URL") ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().requestFocus()

        // `codeState` is collected only while the view is at least STARTED. `collectLatest`
        // cancels handling of one value when a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.codeState.collectLatest { response ->
                    response ?: return@collectLatest
                    // Hides the code content and stops the countdown before the session callback
                    // runs.
                    setContentVisible(false)
                    timer?.cancel()
                    val deviceData = response.responseData!!
                    val sessionData = DeviceSession.getInstance(requireContext())
                    sessionData.runUnregistered({ CallbackProvider(0, sessionData, deviceData)() as Int }, false)

                    // Tells subscribers on the default `EventBus` that registration has finished.
                    EventBus.getDefault().post(DeviceRegisteredEvent())

                    // Clears the shared cache so the next `applyCachedOrRequest` fetches a fresh
                    // code instead of reusing the one just used.
                    ShortCodeService.cachedData = null
                    ShortCodeService.cachedResponse = null
                }
            }
        }

        // Each `collect` suspends until its scope ends, so each needs its own coroutine. These
        // three are not wrapped in `repeatOnLifecycle`, so they keep collecting while stopped and
        // are cancelled with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch { collectData() }
        viewLifecycleOwner.lifecycleScope.launch { ShortCodeDataCollector(this@ShortCodeFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { collectMessages() }

        // Puts the short-code area back into a loading state (spinner shown, code, timer and hint
        // hidden) before asking for a new code.
        loginButton.setOnSafeClickListener {
            hintView.setVisible(false)
            timeoutView.setVisible(false)
            codeText.setVisible(false)
            spinner.setVisible(true)
            shortCodeView.setVisible(true)

            requestShortCode()
        }

        // The sign-in dialog goes into `childFragmentManager`. `closeIfIdle` inspects that same
        // manager to decide whether to close.
        manualButton.setOnSafeClickListener {
            val newFragment = SignInFragment.newInstance(
                domain = serviceUrl,
                loginUrl = manualRegistrationUrl
            )

            newFragment.show(
                childFragmentManager,
                SignInFragment.FRAGMENT_TAG
            )
        }

        manualRegistrationView.setOnKeyListener(UpKeyFocusListener(this))

        // D-pad up moves focus to the manual container only when that container is visible.
        // Returning true consumes the key press; anything else falls through.
        loginButton.setOnKeyListener(
            View.OnKeyListener { _, keyCode, event ->
                if (event?.action == KeyEvent.ACTION_DOWN &&
                    KeyEvent.KEYCODE_DPAD_UP == keyCode &&
                    manualRegistrationView.visibility == View.VISIBLE
                ) {
                    manualRegistrationView.requestFocus()
                    true
                } else {
                    false
                }
            }
        )

        // The manual container, its label and the login button all share this one flag.
        val hasManualLogin = manualRegistrationUrl.isNotEmpty()

        manualRegistrationView.setVisible(hasManualLogin)
        requireView().findViewById<View>(R.id.sign_manually_text).setVisible(hasManualLogin)
        loginButton.setVisible(hasManualLogin)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to the screen shows a still-valid cached code without
        // a new request.
        applyCachedOrRequest()
    }

    override fun onDestroyView() {
        timer?.cancel()

        super.onDestroyView()
    }
    // endregion

    override fun onContentVisibilityChanged(visible: Boolean) {
        // When content becomes visible, the code is reapplied. When it is hidden, the timer is
        // cancelled and `statusFlow` is set to null, which `collectData` skips.
        when (visible) {
            true -> applyCachedOrRequest()
            else -> {
                timer?.cancel()
                viewModel.statusFlow.value = null
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        loginButton.requestFocus()
    }

    // region Private
    private suspend fun collectData() {
        // Each non-null status reveals the hint, timer and code. INVISIBLE hides the spinner but
        // keeps its layout space.
        viewModel.statusFlow.collect { data ->
            data ?: return@collect

            hintView.setVisible(true)
            timeoutView.setVisible(true)
            codeText.setVisible(true)
            spinner.visibility = View.INVISIBLE

            codeText.text = data.shortCode
        }
    }

    /**
     * A non-null message hides the code content and shows the message text in the hint view.
     */
    private suspend fun collectMessages() {
        viewModel.eventFlow.collect { message ->
            message ?: return@collect

            setContentVisible(false)
            hintView.text = message
        }
    }

    // Finishes the activity after a long idle period unless the sign-in dialog is on top
    private fun closeIfIdle(timerTask: ShortCodeTimerTask): Boolean =
        MainApplication.getInstance()
            .let { application ->
                if ((SystemClock.uptimeMillis() - application.resumeTimestamp) >= MIN_IDLE_MS) {
                    // The activity is closed only after at least `MIN_IDLE_MS` of uptime since the
                    // application's `resumeTimestamp`. For example, resumed at 1,000,000 ms and
                    // now at 1,300,000 ms gives a difference of 300,000, which is enough. With no
                    // child fragments, it closes and returns true.
                    if (childFragmentManager.fragments.isEmpty()) {
                        // `finish` is posted to the UI thread because the caller is a timer task.
                        // Cancelling the task stops further idle checks.
                        activity?.let { it.runOnUiThread(it::finish) }
                        timerTask.cancel()
                        true
                    } else {
                        // Only the most recently added child is checked. If that child is the
                        // sign-in dialog, the screen stays open and the result is false.
                        val fragment = childFragmentManager.fragments.last()
                        if (fragment is SignInFragment) {
                            false
                        } else {
                            activity?.let { it.runOnUiThread(it::finish) }
                            timerTask.cancel()
                            true
                        }
                    }
                } else {
                    false
                }
            }

    @JvmField var lastActivityTime: Long = 0

    fun requestShortCode() {
        setContentVisible(true)

        // `Locale.ROOT` keeps the date in ASCII digits, for example "2024-01-31" in the
        // `yyyy-MM-dd` pattern.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())

        val sessionData = DeviceSession.getInstance(requireContext())

        // A null or empty device name falls back to `brandModel` in the body.
        val deviceName = sessionData.deviceName
        val body = ShortCodeBody(
            today,
            mapOf(
                "deviceid" to sessionData.androidId,
                "devicename" to (if (deviceName.isNullOrEmpty()) sessionData.brandModel else deviceName),
                "devicemodel" to sessionData.manufacturerModel,
                "deviceos" to sessionData.deviceType,
                "deviceosversion" to sessionData.osVersion,
                "appversion" to sessionData.versionString
            )
        )

        // The fetch runs on the IO dispatcher in the view model's scope, so it continues if the
        // view is destroyed. Results reach the screen through the view model's flows.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            ShortCodeFetcher(viewModel, body).fetch()
        }
    }

    /**
     * A cached code that has not expired is pushed straight into `statusFlow`. Otherwise, a new
     * code is requested.
     */
    private fun applyCachedOrRequest() {
        lastActivityTime = 0

        val cachedData = ShortCodeService.cachedData
        if (cachedData != null && !cachedData.isExpired()) {
            viewModel.statusFlow.value = ShortCodeService.cachedData!!
            return
        }
        requestShortCode()
    }

    /**
     * `canRegister` needs both the service and registration URLs to be non-empty. For example,
     * ("a", null, "m") gives `canRegister` false and `hasManualUrl` true.
     */
    data class ShortCodeConfUrls(
        val serviceUrl: String?,
        val registrationUrl: String?,
        val manualRegistrationUrl: String?
    ) {
        val canRegister: Boolean = !serviceUrl.isNullOrEmpty() && !registrationUrl.isNullOrEmpty()
        val hasManualUrl: Boolean = !manualRegistrationUrl.isNullOrEmpty()
    }
    // endregion

    public companion object {
        /**
         * Five minutes is 300,000 ms, measured against `SystemClock` uptime.
         */
        private val MIN_IDLE_MS = TimeUnit.MINUTES.toMillis(5L) // Idle time after which the activity is finished

        /** Java's timer task calls the idle check through this. */
        @JvmStatic
        fun closeIfIdle(fragment: ShortCodeFragment, timerTask: ShortCodeTimerTask): Boolean = fragment.closeIfIdle(timerTask)
    }
}
