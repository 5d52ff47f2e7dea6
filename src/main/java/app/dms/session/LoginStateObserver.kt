/*
 * Attaches the network status observer only while login is in a complete state, and on any other
 * state detaches it and cancels the running DMS request job.
 */
package app.dms.session

import androidx.lifecycle.Observer
import app.events.Logger2
import app.login2.LoadState
import app.login2.LoginStateManager
import app.service.AppSettings
import app.dms.session.DmsConnection.owner
import app.dms.session.DmsConnection.statusJob
import app.dms.session.DmsConnection.statusObserver

class LoginStateObserver : Observer<LoadState?> {
    override fun onChanged(loginState: LoadState?) {
        if (LoginStateManager.isCompleteState(loginState)) {
            try {
                // Uses the owner stored by DmsConnection; LiveData sends the latest status at
                // once, and it is compared with the currentStatus left from before, which is not
                // reset here.
                AppSettings.networkStatus.observe(owner, statusObserver)
            } catch (e: Exception) {
                Logger2.instance.logException(e, "Failed to observe connectivity status")
            }
        } else {
            AppSettings.networkStatus.removeObserver(statusObserver)
            statusJob?.cancel(null)
        }
    }
}
