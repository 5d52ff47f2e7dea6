/*
 * Reacts to network status changes by starting the DMS request coroutine on a later change to a
 * connected state and cancelling it otherwise. The very first status is only recorded, and a
 * request that is still active is not started a second time.
 */
package app.dms.session

import androidx.lifecycle.Observer
import app.dms.session.DmsConnection.currentStatus
import app.dms.session.DmsConnection.scope
import app.dms.session.DmsConnection.statusJob
import app.service.AppSettings
import kotlinx.coroutines.launch

class DmsStatusObserver : Observer<AppSettings.NetworkStatus> {
    override fun onChanged(newStatus: AppSettings.NetworkStatus) {
        val oldStatus = currentStatus
        if (oldStatus != newStatus) {
            currentStatus = newStatus
            // A first status (oldStatus null) falls to the else branch even when connected, so it
            // cancels rather than launches.
            if (oldStatus != null && newStatus.isConnected) {
                // A request that is still running is not started again
                statusJob?.takeIf { it.isActive }?.apply {
                    // Returns from onChanged itself, not just from the apply block.
                    return
                }

                statusJob = scope.launch { launchDmsRequest() }
            } else {
                statusJob?.cancel(null)
            }
        }
    }
}
