/*
 * Closes the given NewPinCodeActivity whenever the login state flow emits anything other than
 * LOGIN_COMPLETE, including null.
 */
package com.alrelio.raltetro.ui.parentalcontrol.tv

import app.login2.LoadState
import kotlinx.coroutines.flow.FlowCollector

internal class NewPinCodeLoginObserver(private val activity: NewPinCodeActivity) : FlowCollector<LoadState?> {

    override suspend fun emit(value: LoadState?) {
        if (value != LoadState.LOGIN_COMPLETE) {
            activity.finishAfterTransition()
        }
    }
}
