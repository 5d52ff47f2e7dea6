/*
 * A Boolean `MediatorLiveData` that starts at false and is rewritten from network status and, in
 * one mode, from login state. With `useActionDispatcher`, network status is its only source,
 * handled by `ActionDispatcher` kind 3. Otherwise login changes go to `ActionLambda` kind 0 and
 * network changes go to `ControlsVisibilityAction`. Both of those write back into this instance.
 */
package app.player3

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.login2.LoginStateManager
import app.resources2.ActionDispatcher
import app.service.AppSettings
import kotlin.jvm.internal.FunctionAdapter

class CombinedVisibilityLiveData(useActionDispatcher: Boolean) : MediatorLiveData<Boolean>(false) {
    /**
     * Wraps a plain function as an `Observer`, so a function object can be passed to `addSource`.
     */
    class ObserverFunctionAdapter(private val function: (Any?) -> Any?) :
        Observer<Any?>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun onChanged(value: Any?) {
            function(value)
        }

        /**
         * Two adapters are equal when they wrap the same function; this matches `hashCode`, which
         * also uses only the wrapped function.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return function == other.getFunctionDelegate()
            }
            return false
        }
    }

    init {
        val networkStatusLiveData = AppSettings.networkStatusLiveData
        if (useActionDispatcher) {
            val dispatcher = ActionDispatcher(3, this)
            addSource(networkStatusLiveData, ObserverFunctionAdapter(dispatcher))
        } else {
            val loginLiveData = LoginStateManager.stateLiveData

            // Each observer is given the other source, so a change in either source can be
            // combined with the current value of the other.
            val loginAction = ActionLambda(0, this, networkStatusLiveData)
            addSource(loginLiveData, ObserverFunctionAdapter(loginAction))

            val networkAction = ControlsVisibilityAction(this, loginLiveData)
            addSource(networkStatusLiveData, ObserverFunctionAdapter(networkAction))
        }
    }
}
