package app.resources5

import android.content.Context
import androidx.lifecycle.Observer
import app.core.MainApplication
import app.login2.LoadState
import com.alrelio.tv.LoginStateHandler
import com.alrelio.tv.RegisterCallbackTask
import com.alrelio.tv.TvMediaSynchronizer
import kotlinx.coroutines.launch

class SynchronizerLoginObserver(val synchronizer: TvMediaSynchronizer, val context: Context) : Observer<LoadState?> {

    /**
     * Called when the login state of the application changes.
     *
     * @param loginState on [LoadState.LOGIN_COMPLETE] or [LoadState.GUEST_COMPLETE] the TV dashboard is synchronized.
     */
    override fun onChanged(loginState: LoadState?) {
        when (loginState) {
            LoadState.LOGIN_COMPLETE, LoadState.GUEST_COMPLETE -> {
                // Both a signed-in and a guest login trigger a full synchronize on the
                // synchronizer's scope.
                synchronizer.scope.launch { LoginStateHandler(synchronizer).run() }
            }
            // takeUnless turns a foreground app into null, so the elvis calls onUnregistered at
            // once. In the background the launch returns a Job, and onUnregistered is skipped.
            LoadState.UNREGISTERED -> MainApplication.isAppInForeground().takeUnless { it }?.let {
                // app is not in foreground
                synchronizer.scope.launch { RegisterCallbackTask(synchronizer).run(context) }
            } ?: synchronizer.onUnregistered()
            LoadState.LOGIN_ERROR -> synchronizer.onUnregistered()
            else -> {}
        }
    }
}
