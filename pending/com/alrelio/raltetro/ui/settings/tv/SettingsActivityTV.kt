package com.alrelio.raltetro.ui.settings.tv

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import app.common.BackPressListener
import app.core.MainApplication
import app.home.BackNavigable
import app.input.KeyEventTracker as RemoteStateManager
import com.alrelio.raltetro.R
import app.settings3.SettingsFragment

class SettingsActivityTV : FragmentActivity(R.layout.settings_activity), BackPressListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerBackCallback(this)

        // The fragment is added only on first creation. On recreation the fragment manager
        // restores it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = SettingsFragment()
            val transaction = supportFragmentManager.beginTransaction()
            // The arguments are enter, exit, popEnter and popExit, so the fragment slides in on
            // add and slides out on pop.
            transaction.setCustomAnimations(R.anim.slide_in_right,
                0,
                0,
                R.anim.slide_out_right)
            transaction.add(
                R.id.root_view, fragment)
            transaction.commit()
        }

    }

    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Every key goes to RemoteStateManager before normal dispatch, including keys a view later
        // consumes.
        RemoteStateManager.onKeyEvent(event)
        return super.dispatchKeyEvent(event)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        MainApplication.instance.resetInactivityTimer()
    }

    override fun handleBackPressed() {
        // Only the topmost fragment is asked. If it cannot go back, the activity finishes.
        val lastFrag = supportFragmentManager.fragments.lastOrNull()

        if (lastFrag is BackNavigable) {
            if (lastFrag.canGoBack()) {
                lastFrag.onBackPressed()
                return
            }
        }
        finishAfterTransition()

    }

}
