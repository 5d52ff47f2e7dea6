/*
 * Hosts PinCodeSetupFragment for choosing a new PIN and closes itself once setup completes or when
 * login is no longer complete. Two intent extras control the screen: one can block closing by back
 * press, and one gives a string resource shown as a toast after success. Back presses go first to
 * the topmost fragment if it is BackNavigable.
 */
package com.alrelio.raltetro.ui.parentalcontrol.tv

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.common.BackPressListener
import app.guide.BaseActivity
import app.home.BackNavigable
import app.login2.LoginStateManager
import app.pin.PinCodeSetupFragment
import app.resources11.LayoutIds
import app.resources11.ResourceIds
import kotlinx.coroutines.launch

class NewPinCodeActivity : BaseActivity(LayoutIds.new_pin_code_activity),
    BackPressListener {

    private var successMessageResId: Int = 0
    private var backDisabled = false

    override fun handleBackPressed() {
        val fragments = supportFragmentManager.fragments
        val topmostFragment = fragments.last()
        if (topmostFragment is BackNavigable) {
            val intercepted = topmostFragment.canGoBack()
            if (intercepted) {
                topmostFragment.onBackPressed()
                return
            }
        }

        // When back_disabled is true, a back press the fragment does not take is ignored and the
        // activity stays open.
        if (!backDisabled) finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BackPressListener.registerBackCallback(this, this)

        // Each extra falls back to the field's current value, so a missing extra gives false and
        // 0.
        backDisabled = intent.getBooleanExtra("com.alrelio.raltetro.parentalcontrol.back_disabled", backDisabled)
        successMessageResId = intent.getIntExtra("com.alrelio.raltetro.parentalcontrol.success_message_resid", successMessageResId)

        supportFragmentManager.beginTransaction().setCustomAnimations(
            android.R.animator.fade_in,
            android.R.animator.fade_out,
            android.R.animator.fade_in,
            android.R.animator.fade_out
        ).replace(ResourceIds.container, PinCodeSetupFragment {
            // A resource id of 0 means no message was passed, so no toast is shown.
            if (successMessageResId != 0) {
                Toast.makeText(this@NewPinCodeActivity,
                    successMessageResId,
                    Toast.LENGTH_LONG).show()
            }
            finishAfterTransition()
        }, PinCodeSetupFragment::class.java.name).commit()

        // The collector closes the activity on any state other than LOGIN_COMPLETE; lifecycleScope
        // ends the collection when the activity is destroyed.
        lifecycleScope.launch {
            LoginStateManager.stateFlow.collect(NewPinCodeLoginObserver(this@NewPinCodeActivity))
        }
    }
}
