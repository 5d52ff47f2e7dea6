/*
 * On each network status change, registers LoginStateManager with the default EventBus if it is
 * not yet registered. It then passes the current callback state and the connected flag to
 * handleState. The state is null when stateCallback is null.
 */
package app.login2

import androidx.lifecycle.Observer
import org.greenrobot.eventbus.EventBus
import app.service.AppSettings

class LoginStateObserver : Observer<AppSettings.NetworkStatus> {
    override fun onChanged(networkStatus: AppSettings.NetworkStatus) {
        val manager = LoginStateManager
        val connected = networkStatus.connected
        val eventBus = EventBus.getDefault()
        if (!eventBus.isRegistered(manager)) {
            eventBus.register(manager)
        }
        LoginStateManager.handleState(LoginStateManager.stateCallback?.state, connected)
    }
}
