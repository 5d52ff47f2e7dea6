/*
 * Ties cast route discovery to the activity lifecycle of a ChromeCastDiscover. onCreate
 * initializes casting and fetches the MediaRouter. onStart marks discovery as not ready, launches
 * the timed scan on a background coroutine and registers the route callback with forced discovery;
 * onStop removes the callback and cancels the scan. onDestroy does the same, drops the router and
 * unregisters this observer. onStart and onStop need the router from onCreate and throw an Error
 * without it.
 */
package cast

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.media.MediaRouter
import app.cast.factory.CastInitializer
import app.ui.clicks.removeLifecycleObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CastLifecycleObserver(val discover: ChromeCastDiscover) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        discover.activity.apply {
            CastInitializer.initialize(this)
            discover.router = MediaRouter.getInstance(this)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        val localRouter = discover.router
        if (localRouter != null) {
            discover.ready = false
            // The job is kept so that onStop and onDestroy can cancel the scan.
            discover.job = discover.activity.lifecycleScope.launch(Dispatchers.Default) {
                StartScanCoroutine(discover, localRouter).run()
            }

            localRouter.addCallback(
                discover.selector, discover.routeCallback, MediaRouter.CALLBACK_FLAG_FORCE_DISCOVERY
            )
        } else {
            throw Error("MediaRouter is null")
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        val localRouter = discover.router
        when {
            localRouter != null -> {
                localRouter.removeCallback(discover.routeCallback)
                discover.job?.cancel()
            }
            else -> {
                throw Error("MediaRouter is null")
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        discover.router?.removeCallback(discover.routeCallback)
        discover.router = null
        discover.job?.cancel()
        discover.activity.removeLifecycleObserver(discover.lifecycleObserver)
    }
}
