/*
 * Ties DMS session work to a lifecycle: the owner kept in onCreate is used on start to observe
 * login state through LoginStateObserver, which then attaches DmsStatusObserver to network status.
 * Both observers, and the job they launch on scope, share the fields held here. onCreate must run
 * before onStart, and context must be set before any DMS request runs.
 */
package app.dms.session

import android.annotation.SuppressLint
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.MainApplication
import app.events.Logger2
import app.login2.LoginStateManager
import app.service.AppSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

@SuppressLint("StaticFieldLeak")
object DmsConnection : DefaultLifecycleObserver {
    lateinit var context: MainApplication
    lateinit var owner: LifecycleOwner
    var currentStatus: AppSettings.NetworkStatus? = null
    var statusJob: Job? = null
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    val loginObserver = LoginStateObserver()
    val statusObserver = DmsStatusObserver()

    override fun onCreate(owner: LifecycleOwner) {
        this.owner = owner
    }

    override fun onStart(owner: LifecycleOwner) {
        try {
            // Observes with the owner stored in onCreate rather than the argument; if onCreate
            // never ran, the uninitialized-property error is caught and logged here.
            LoginStateManager.stateLiveData.observe(this.owner, loginObserver)
        } catch (e: Exception) {
            Logger2.instance.logException(e, "Failed to observe LoginState")
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        LoginStateManager.stateLiveData.removeObserver(loginObserver)
    }
}
