/*
 * Runs the first-launch screen that sends the user toward sign-in or registration, and dresses the
 * host activity's chrome around it. On creation it reads arguments and guest-mode settings to
 * decide showOnboarding, observes the activity-shared AuthViewModel result, and ties event bus
 * registration to a lifecycle trigger. onViewCreated then either shows the content and navigates
 * at once, or wires the Start, secondary and register buttons to navigateAfterSetup. showHubsUi
 * and restoreHubsUi form a pair around HubsBackgroundState: the first saves and clears the
 * activity's backgrounds and app bar elevation, the second puts them back, and a non-null
 * hubsState marks that saved state as live.
 */
package app.onboarding

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.common.RegisterOn as BindTrigger
import app.common.CommonAppManager
import app.common.isEdgeToEdgeEnabled
import app.common.requestInsets as requestEdgeToEdgeInsets
import app.diamond.AppConfigSource
import app.diamond.DeviceSession
import app.events.bindLifecycle as bindEventBus
import app.home.BackNavigable
import app.home.ConfirmDialogBuilder
import app.login.ShortCodeFragment
import app.login.SignInFragment
import app.login2.AuthViewModel
import com.alrelio.raltetro.R.bool as BoolRes
import com.alrelio.raltetro.R.drawable as DrawableIds
import com.alrelio.raltetro.R.layout as LayoutIds
import com.alrelio.raltetro.R.id as ResourceIds
import com.alrelio.raltetro.R.string as StringIds
import com.alrelio.raltetro.R.style as StyleIds
import app.startup.GuestModeController
import app.ui.clicks.setOnSafeClickListener
import app.ui.clicks.setVisible
import ui.ToastHelper
import com.google.android.material.appbar.AppBarLayout
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.home.custom.ToolbarLogoView
import events.RegistrationCloseEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OnboardingFragment : BackStackFragment(LayoutIds.onboarding_fragment) {

    /**
     * Scoped to the activity, so the result LiveData and the pendingResult flag are shared with
     * any other fragment of that activity that asks for AuthViewModel.
     */
    val viewModel by viewModels<AuthViewModel>({ requireActivity() })

    private val loadingView by lazy { requireView().findViewById<View>(ResourceIds.onboarding_loading_view) }

    private val guestModeView by lazy { view?.findViewById<View>(ResourceIds.onboarding_guest_mode_view) }

    private val serviceBaselineText by lazy { requireView().findViewById<TextView>(ResourceIds.onboarding_service_baseline_text) }

    private val startButton by lazy { requireView().findViewById<AppCompatButton>(ResourceIds.onboarding_start_button) }

    private val secondaryButton by lazy { requireView().findViewById<AppCompatButton>(ResourceIds.onboarding_secondary_button) }

    private val registerButton by lazy { view?.findViewById<AppCompatButton>(ResourceIds.onboarding_register_button) }

    /**
     * Read from arguments in onCreate; when true, showHubsUi never takes over the activity's
     * backgrounds.
     */
    private var noImmersiveMode = false
    /**
     * Read from arguments; applyToolbarState uses it alone as the home-as-up flag, while
     * showHubsUi's refresh branch ORs it with canGoBack().
     */
    private var keepSupportActionBar = false
    /**
     * True when onViewCreated shows the content and starts navigation straight away; it also stops
     * showHubsUi from saving backgrounds and makes canGoBack report false on the single child
     * entry.
     */
    private var showOnboarding = false
    /**
     * Non-null only between showHubsUi saving the activity's backgrounds and restoreHubsUi putting
     * them back, which keeps a second showHubsUi from saving again.
     */
    private var hubsState: HubsBackgroundState? = null
    /**
     * Applied to the toolbar logo by showHubsUi's refresh branch; set true when the chrome is
     * shown and false when it is hidden.
     */
    private var logoVisible: Boolean = false
    private val toolbarLogo by lazy { view?.findViewById<ToolbarLogoView>(ResourceIds.toolbar_logo_view) }
    /**
     * Seeded in onCreate and refreshed after each change, so onConfigurationChanged can tell which
     * fields changed.
     */
    private val lastConfiguration = Configuration()
    /**
     * The same instance is added in onCreate and removed in onDestroy, so the two calls match.
     */
    private val configObserver = AuthResultObserver(this)

    override fun getProgressBar(): ProgressBar? = view?.findViewById<ProgressBar>(ResourceIds.spinner)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // diff returns a bit mask of changed fields; for example, turning from portrait to
        // landscape sets CONFIG_ORIENTATION, so the background image is set again from resources,
        // but only while hubsState is non-null.
        val diff = newConfig.diff(lastConfiguration)
        if (diff and ActivityInfo.CONFIG_ORIENTATION != 0) {
            hubsState?.fragment?.activity?.run {
                findViewById<AppCompatImageView>(ResourceIds.hubs_background_image)?.apply {
                    setImageResource(DrawableIds.onboarding_background)
                }
            }
        }
        // Updated after the check, so the next change is compared with this configuration.
        lastConfiguration.updateFrom(newConfig)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRegistrationCloseEvent(event: RegistrationCloseEvent) {
        // repeat reads backStackEntryCount once, and each popBackStackImmediate removes one entry
        // at once; three entries give three pops and an empty stack before the content is shown
        // again.
        with(childFragmentManager) {
            // Clear the whole child back stack
            repeat(backStackEntryCount) {
                popBackStackImmediate()
            }
        }
        showOnboardingContent()
    }

    /**
     * Hiding hands the backgrounds back; showing again takes them over afresh, which works because
     * restoreHubsUi clears hubsState.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            showHubsUi()
        } else {
            restoreHubsUi()
        }
    }

    override fun onContentVisibilityChanged(visible: Boolean) {
        // A child screen laid over the buttons leaves them out of the remote's reach until it closes; then Start takes
        // the focus again, as when the screen opened (the focus left with the child's views).
        (startButton.parent as ViewGroup).descendantFocusability = if (visible) ViewGroup.FOCUS_AFTER_DESCENDANTS else ViewGroup.FOCUS_BLOCK_DESCENDANTS
        if (visible && childFragmentManager.backStackEntryCount == 0) startButton.requestFocus()
        // Same show and restore pairing as onHiddenChanged, driven here by the content's
        // visibility.
        if (visible) {
            showHubsUi()
        } else {
            restoreHubsUi()
        }
    }

    fun showHubsUi() {
        // On TV there is no background takeover or toolbar change; restoreHubsUi returns early on
        // TV as well.
        if (isTv) return
        // The first branch runs only when the takeover is allowed and nothing is saved yet;
        // otherwise, while the fragment is not hidden, the toolbar is just refreshed.
        if (!showOnboarding && !noImmersiveMode && hubsState == null) {
            // The state is stored before any view is read; a field keeps its default, null or 0f,
            // for a view the activity lacks.
            hubsState = HubsBackgroundState(this).also { state ->
                activity?.run {
                    state.apply {
                        applyToolbarState()
                        toolbarLogo?.run { setVisible(false) }
                        // Show fullscreen background image
                        findViewById<AppCompatImageView>(ResourceIds.hubs_background_image)?.apply {
                            setImageResource(DrawableIds.onboarding_background)
                            setVisible(true)
                        }
                        findViewById<View>(ResourceIds.hubs_coordinator_layout_padding)?.run {
                            // Each background is saved before it is cleared, because clearing
                            // first would save null and setHubsVisible would then restore nothing.
                            paddingBackground = background
                            background = null
                        }
                        findViewById<View>(ResourceIds.hubs_coordinator_layout)?.run {
                            coordinatorBackground = background
                            background = null
                        }
                        findViewById<View>(ResourceIds.container)?.run {
                            containerBackground = background
                            background = null
                        }
                        findViewById<AppBarLayout>(ResourceIds.app_bar)?.run {
                            appBarBackground = background
                            background = null
                            // Elevation is zeroed too, so the app bar casts no shadow over the
                            // image; setHubsVisible writes the saved value back.
                            appBarElevation = elevation
                            elevation = 0f
                        }
                        findViewById<View>(ResourceIds.hub_toolbar)?.run {
                            toolbarBackground = background
                            background = null
                        }
                    }
                }
            }
            view?.requestEdgeToEdgeInsets()
        } else if (!isHidden) {
            (activity as? HubsActivity)?.tabLayout?.visibility = View.GONE
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(canGoBack() || keepSupportActionBar)
            toolbarLogo?.setLogo(DrawableIds.toolbar_logo, getString(StringIds.s_app_name))
            toolbarLogo?.setVisible(logoVisible)
        }
    }

    fun restoreHubsUi() {
        if (isTv) return
        // hubsState is cleared before restoring, so a second call only requests insets and a later
        // showHubsUi saves afresh.
        hubsState?.let {
            hubsState = null
            it.setHubsVisible(false)
        }
        view?.requestEdgeToEdgeInsets()
    }

    override fun onBackPressed() {
        // The top child handles back first when it can; otherwise one entry of this fragment's
        // stack is popped.
        val lastFragment = childFragmentManager.fragments.lastOrNull()
        if (lastFragment is BackNavigable && lastFragment.canGoBack()) {
            lastFragment.onBackPressed()
            return
        }
        // With one or no entry left, the pop returns to the onboarding buttons, so the chrome is
        // hidden; for example, one entry hides the chrome and leaves the stack empty.
        if (childFragmentManager.backStackEntryCount <= 1) {
            (activity as? HubsActivity)?.setChromeVisible(false, animate = true)
            logoVisible = false
        }
        // Queued rather than immediate, unlike the pops in onRegistrationCloseEvent.
        childFragmentManager.popBackStack()
    }

    override fun canGoBack(): Boolean {
        if ((childFragmentManager.fragments.lastOrNull() as? BackNavigable)?.canGoBack() == true) {
            return true
        }
        // With showOnboarding the buttons were never wired, so the first child's single entry is
        // not treated as something to go back from.
        if (childFragmentManager.backStackEntryCount == 1 && showOnboarding) {
            return false
        }
        return super.canGoBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Each key defaults to the field's current value, false, when absent.
            noImmersiveMode = getBoolean("com.alrelio.raltetro.ui.login.onboarding.no_immersive_mode", noImmersiveMode)
            keepSupportActionBar = getBoolean("com.alrelio.raltetro.ui.login.onboarding.keep_support_action_bar", keepSupportActionBar)
        }
        val context = requireContext()
        val deviceSession = DeviceSession.getInstance(context)
        // Example: a guest session gives true at once; otherwise, guest mode on with a support
        // email gives false, and guest mode off gives true unless the bool resource is true.
        showOnboarding = deviceSession.isGuest || GuestModeController.getInstance(context).let {
            (!it.guestModeEnabled || it.provider.getSupportEmail().isNullOrEmpty()) &&
                !resources.getBoolean(BoolRes.display_onboarding_if_no_guest_mode)
        }
        lastConfiguration.updateFrom(context.resources.configuration)
        viewModel.resultAlias.observe(this, configObserver)
        // Set here and reset in onDestroy, so it brackets this fragment's lifetime.
        viewModel.pendingResult = true
        // Registration on the event bus follows the RESUME_PAUSE trigger, which decides when
        // onRegistrationCloseEvent can be delivered.
        bindEventBus(BindTrigger.RESUME_PAUSE)
    }

    override fun onDestroy() {
        // Undoes onCreate's setup in reverse order.
        viewModel.pendingResult = false
        viewModel.resultAlias.removeObserver(configObserver)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs when the view goes, so the activity gets its backgrounds back even if the fragment
        // is removed while shown.
        restoreHubsUi()
    }

    override fun onResume() {
        super.onResume()
        if (isVisible) {
            // Hide the tab layout while this screen is visible
            (activity as? HubsActivity)?.tabLayout.setVisible(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // A disabled TV device sees only the guest-mode view; no insets, buttons or navigation are
        // set up.
        if (isTv && DeviceSession.getInstance(context).disabledDevice) {
            loadingView.visibility = View.GONE
            guestModeView?.visibility = View.VISIBLE
            return
        }
        if (isEdgeToEdgeEnabled(context)) {
            // Margins follow the system bars on the left, right and bottom but not the top; for
            // example, bars of 0, 48 and 24 give those margins. Returning the insets unchanged
            // lets children still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(view) { insetView, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                insetView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    leftMargin = bars.left
                    rightMargin = bars.right
                    bottomMargin = bars.bottom
                }
                insets
            }
        }
        val guestModeController = GuestModeController.getInstance(context)

        // The key's ordinal is passed as the index of the configured string.
        serviceBaselineText.text = guestModeController.getString(AppConfigSource.Key.SERVICE_BASELINE.ordinal)

        // Off TV, urls is null, so all three values passed to ShortCodeConfUrls are null.
        val urls = if (CommonAppManager(context).config.isTv) GuestModeController.getInstance(context).provider else null
        val shortCodeConfUrls = ShortCodeFragment.ShortCodeConfUrls(urls?.getPrivacyUrl(), urls?.getTermsUrl(), urls?.getHelpUrl())
        // Sign up: out of network the not-connected notice, else the registration as Start begins it.
        registerButton?.setOnSafeClickListener {
            BackStackCheck(this, shortCodeConfUrls).invoke()
        }
        // With showOnboarding the buttons are not wired: the content is shown and navigation
        // starts at once.
        if (showOnboarding) {
            showOnboardingContent()
            navigateAfterSetup(shortCodeConfUrls)
        } else {
            if (isLauncher) {
                startButton.text = getString(StringIds.s_app_onboarding_action_start)
            }
            startButton.requestFocus()
            startButton.setOnSafeClickListener { navigateAfterSetup(shortCodeConfUrls) }
            // INVISIBLE keeps the button's space in the layout; it shows only off the launcher,
            // when guest mode is on and a support email exists.
            secondaryButton.visibility = if (isLauncher || !guestModeController.guestModeEnabled || guestModeController.provider.getSupportEmail().isNullOrEmpty()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            secondaryButton.setOnSafeClickListener {
                // Same first two values as Start, with the third set to null.
                navigateAfterSetup(ShortCodeFragment.ShortCodeConfUrls(shortCodeConfUrls.serviceUrl, shortCodeConfUrls.registrationUrl, null))
            }
            (activity as? HubsActivity)?.setChromeVisible(false, animate = false)
            logoVisible = false
            // Launched in lifecycleScope, so the coroutine is cancelled when the fragment is
            // destroyed.
            if (guestModeController.guestModeEnabled) lifecycleScope.launch { StartGuestRegistration(context, this@OnboardingFragment).run() }
        }
        // Runs on both paths, after showOnboarding is known, so the takeover check sees its final
        // value.
        showHubsUi()
    }

    fun showOnboardingContent() {
        // Hide loading screen
        loadingView.visibility = View.GONE
        // setHubsVisible(true) below restores only the padding, app bar and toolbar backgrounds,
        // keeping the full-screen image and the cleared coordinator and container backgrounds.
        setContentVisible(true)

        (activity as? HubsActivity)?.setChromeVisible(true, animate = true)
        logoVisible = true
        hubsState?.setHubsVisible(true)
    }

    fun navigateAfterSetup(confUrls: ShortCodeFragment.ShortCodeConfUrls) {
        (activity as? HubsActivity)?.setChromeVisible(true, animate = true)
        // The chrome is shown before any branch, including the launcher branch that returns early.
        logoVisible = true
        val context = requireContext()
        val appManager = CommonAppManager(context)
        // On an operator's launcher nothing navigates; only an error code is logged.
        if (isLauncher) {
            val message = "Invalid LauncherRegistration manager"
            val code = "REG007"
            lifecycleScope.launch { Log.e("OnboardingFragment", "$code: $message") }
            return
        }
        val appConfig = appManager.config
        // On TV, a short-code screen opens when canRegister holds, else manual sign-in when a
        // manual URL exists, else the toast below; for example, both false, or isTelevision false,
        // end at the toast.
        if (isTv) {
            if (appConfig.isTelevision) {
                val manualUrl = confUrls.manualRegistrationUrl
                if (confUrls.canRegister) {
                    // Reuses this fragment's arguments bundle when there is one, so the three URLs
                    // are added to that same bundle.
                    val arguments = arguments ?: Bundle()
                    replaceFragment(ShortCodeFragment().apply {
                        this.arguments = arguments.apply {
                            putString("SERVICE_URL", confUrls.serviceUrl)
                            putString("REGISTRATION_URL", confUrls.registrationUrl)
                            putString("MANUAL_REGISTRATION_URL", manualUrl)
                        }
                    })
                    return
                }
                if (confUrls.hasManualUrl) {
                    replaceFragment(SignInFragment().apply {
                        // checkNotNull throws if manualUrl is null even though hasManualUrl held.
                        this.arguments = Bundle().apply { putString("BASE_URL", checkNotNull(manualUrl)) }
                    })
                    return
                }
            }
        } else if (appConfig.isMobile) {
            viewModel.login(requireActivity(), StyleIds.AuthUI)
            return
        }
        ToastHelper.showToast(context, StringIds.s_purchase_soon_available, 0)
    }

    fun showNotConnectedPopup() {
        val context = requireContext()
        ConfirmDialogBuilder(context).run {
            setTitleRes(StringIds.s_not_connected_popup_title)
            setMessageRes(StringIds.s_not_connected_popup_message)
            setOkButton(DismissClickListener())
            show()
        }
    }

    /**
     * Keeps the activity's view backgrounds and app bar elevation that showHubsUi took over, so
     * setHubsVisible can put them back; showHubsUi creates one instance for each takeover.
     */
    class HubsBackgroundState(val fragment: OnboardingFragment) {

        var paddingBackground: Drawable? = null
        var coordinatorBackground: Drawable? = null
        var containerBackground: Drawable? = null
        var appBarBackground: Drawable? = null
        var appBarElevation = 0f
        var toolbarBackground: Drawable? = null
        /**
         * Looked up in the fragment's view, not the activity's, and cached on first use.
         */
        val toolbarLogo by lazy { fragment.view?.findViewById<ToolbarLogoView>(ResourceIds.toolbar_logo_view) }

        /**
         * false does a full restore; true restores only the padding, app bar and toolbar, leaving
         * the image shown and the coordinator and container backgrounds cleared.
         */
        fun setHubsVisible(visible: Boolean) {
            fragment.activity?.run {
                if (!visible) {
                    // Hide fullscreen background image
                    findViewById<AppCompatImageView>(ResourceIds.hubs_background_image)?.visibility = View.GONE
                    findViewById<View>(ResourceIds.hubs_coordinator_layout)?.background = coordinatorBackground
                    findViewById<View>(ResourceIds.container)?.background = containerBackground
                    applyToolbarState()
                    toolbarLogo?.setVisible(true)
                }
                findViewById<View>(ResourceIds.hubs_coordinator_layout_padding)?.background = paddingBackground
                findViewById<AppBarLayout>(ResourceIds.app_bar)?.run {
                    background = appBarBackground
                    elevation = appBarElevation
                }
                findViewById<View>(ResourceIds.hub_toolbar)?.background = toolbarBackground
            }
        }

        /**
         * Sets home-as-up from keepSupportActionBar alone, unlike showHubsUi's refresh branch,
         * which also considers canGoBack().
         */
        fun applyToolbarState() {
            with(fragment) {
                (activity as? HubsActivity)?.tabLayout?.visibility = View.GONE
                (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(keepSupportActionBar)
            }
            toolbarLogo?.setLogo(DrawableIds.toolbar_logo, fragment.getString(StringIds.s_app_name))
        }
    }
}
