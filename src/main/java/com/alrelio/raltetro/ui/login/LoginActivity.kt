/*
 * Hosts the onboarding flow that performs sign-in, inside an edge-to-edge layout with a toolbar.
 * It observes the shared LoginStateManager and closes itself once a login or guest completion is
 * reached while it is open. It shows any reported error as a long toast. Back presses and the
 * toolbar's up arrow go first to the topmost fragment, and the activity finishes only when that
 * fragment cannot go back.
 */
package com.alrelio.raltetro.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.guide.BaseActivity
import app.login2.AuthViewModel
import app.login2.LoadState as LoginState
import app.login2.LoginStateManager
import app.common.BackPressListener
import app.common.applyInsets
import app.common.setLightSystemBars
import androidx.appcompat.widget.Toolbar as ToolbarView
import app.cast.ToolbarInsetsApplier
import app.home.BackNavigable
import app.onboarding.InsetsApplier
import app.onboarding.OnboardingFragment
import com.alrelio.raltetro.R

class LoginActivity : BaseActivity(R.layout.login_activity), BackPressListener {
    companion object {
        const val NO_FLAGS = 0
        const val DEFAULT_STATE = 0
    }


    private val viewModel by viewModels<AuthViewModel>()
    /**
     * The lookups only find views once the layout is inflated, so the first access must come after
     * the content view is set.
     */
    private val binding by lazy {
        LoginActivityBinding(findViewById(R.id.login_container), findViewById(R.id.login_sub_container),
            findViewById(R.id.login_activity_title), findViewById(R.id.login_activity_title_divider), findViewById(
                R.id.login_activity_title_icon), findViewById(R.id.fragment_container), findViewById(R.id.toolbar))
    }

    /** The login toolbar, looked up on first use. */
    val lazyHelper: Lazy<Toolbar?> = lazy { binding.toolbar }

    override fun handleBackPressed() {
        // The most recently added fragment decides; with no fragments, or one that cannot go back,
        // the activity finishes with its exit transition.
        val fragment = supportFragmentManager.fragments.lastOrNull()
        if (fragment is BackNavigable && fragment.canGoBack()) {
            fragment.onBackPressed()
        } else {
            finishAfterTransition()
        }
    }

    /** The toolbar's up arrow, which the onboarding keeps (keep_support_action_bar), steps back as BACK does. */
    override fun onSupportNavigateUp(): Boolean {
        handleBackPressed()
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs after super, which dispatches the result to fragments first, and then hands it to
        // the view model.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setLightSystemBars(this, true)
        super.onCreate(savedInstanceState)
        registerBackCallback(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar?.applyInsets { view, insets -> ToolbarInsetsApplier()(view as ToolbarView, insets) }
        val fragmentContainer = findViewById<View>(R.id.fragment_container)
        // The toolbar and the fragment container each apply their own window insets, which
        // supports the light, edge-to-edge system bars set before super.onCreate.
        fragmentContainer?.applyInsets(insetsCallback = InsetsApplier(0))

        setSupportActionBar(toolbar)
        // The action bar is kept only for its up arrow, so its title is hidden.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val stateManager = LoginStateManager
        // Counts LOGIN_IN_PROGRESS emissions since the last terminal state, and each terminal
        // state resets it to zero.
        var pendingIntentCount = 0
        // The state the login opened on: a guest's sign-in opens it on the guest's completed start, which
        // ends no login of its own; only a state reached while it is open closes it.
        var openedOn: LoginState? = stateManager.stateFlow.value
        stateManager.stateLiveData.observe(this) { state ->
            val reached = state != openedOn
            openedOn = null
            // Other states leave the counter unchanged.
            when (state) {
                LoginState.LOGIN_IN_PROGRESS -> {
                    pendingIntentCount++
                }
                LoginState.GUEST_COMPLETE, LoginState.LOGIN_COMPLETE -> {
                    pendingIntentCount = 0
                    if (reached) finishAfterTransition()
                }
                LoginState.STOPPED, LoginState.UNREGISTERED, LoginState.LOGIN_ERROR -> {
                    pendingIntentCount = 0
                }
                else -> {}
            }
        }

        stateManager.errorLiveData.observe(this) { error ->
            if (error != null) {
                Toast.makeText(this, error.toString(), Toast.LENGTH_LONG).show()
            }
        }

        // A new fragment is built on every onCreate, but it is added only on a fresh start; after
        // recreation the manager restores the existing fragment tagged "login" and this one is
        // dropped.
        val fragment = OnboardingFragment()
        fragment.arguments = bundleOf(
            "com.alrelio.raltetro.ui.login.onboarding.no_immersive_mode" to true,
            "com.alrelio.raltetro.ui.login.onboarding.keep_support_action_bar" to true
        )
        if (savedInstanceState == null) supportFragmentManager.commit {
            setReorderingAllowed(true)
            add(R.id.fragment_container, fragment, "login")
        }
    }
}
