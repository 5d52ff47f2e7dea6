package app.service

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.hubs.HubsListenerAdapter
import app.login2.LoadState
import app.login2.LoginStateManager
import app.ui.clicks.findFragmentActivity
import beltator.PinCodeNavigator
import com.alrelio.raltetro.ui.home.HubsActivity
import kotlinx.coroutines.launch

class ParentalControlActivityHook : HubsListenerAdapter() {
    override fun onHubsCreate(activity: HubsActivity) {
        // Throws if the hubs activity has no fragment activity.
        val fragmentActivity = activity.findFragmentActivity()!!
        fragmentActivity.lifecycleScope.launch {
            // Collection starts anew on each resume and is cancelled when the activity leaves the
            // resumed state.
            fragmentActivity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                LoginStateManager.stateFlow.collect { state ->
                    if (state == LoadState.LOGIN_COMPLETE) {

                        ParentalControlManager.getInstance(activity).let {
                            // Asks for a PIN to be set up when parental control is enabled and the
                            // device's own gate holds none yet; the operator's PIN service keeps its own.
                            if (it.isEnabled() && it.repository is PinCodeNavigator && !it.repository.isPinCodeSet(it.context)) {
                                it.repository.openBeltaTor(fragmentActivity)
                            }
                        }
                    }
                }
            }
        }
    }
}
