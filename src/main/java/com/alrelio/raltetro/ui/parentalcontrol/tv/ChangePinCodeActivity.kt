/*
 * Routes back presses to the topmost fragment first and closes the activity only when that
 * fragment does not take them. Registering the callback in onCreate is what connects
 * handleBackPressed to the system back action.
 */
package com.alrelio.raltetro.ui.parentalcontrol.tv

import android.os.Bundle
import app.common.BackPressListener
import app.guide.BaseActivity
import app.home.BackNavigable
import app.resources11.LayoutIds

class ChangePinCodeActivity : BaseActivity(LayoutIds.change_pin_code_activity), BackPressListener {
    override fun handleBackPressed() {
        val fragments = supportFragmentManager.fragments
        // The last entry of the manager's fragment list is treated as the one on top.
        val topmostFragment = fragments.last()
        if (topmostFragment is BackNavigable) {
            val intercepted = topmostFragment.canGoBack()
            if (intercepted) {
                topmostFragment.onBackPressed()
                return
            }
        }
        finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BackPressListener.registerBackCallback(this, this)

    }
}
