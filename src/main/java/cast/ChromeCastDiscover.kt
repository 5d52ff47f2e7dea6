/*
 * Holds the shared state of cast route discovery for one activity: the router, selector, scan job,
 * ready flag and route callback, which CastLifecycleObserver, RouteCallback and StartScanCoroutine
 * read and change. Creating it queues, on the main dispatcher, the addition of its observer to the
 * activity lifecycle, and that observer drives the rest.
 */
package cast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import app.companion.RouteUpdateHandler
import app.resources.CastProviderRegistry as MediaProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChromeCastDiscover(
    val activity: FragmentActivity,
    val presenter: RouteUpdateHandler
) {
    val lifecycleObserver = CastLifecycleObserver(this)
    var router: MediaRouter? = null

    /**
     * Routes match if they support remote playback or any control category from the provider
     * registry.
     */
    val selector: MediaRouteSelector = MediaRouteSelector.Builder().addControlCategories(
        mutableSetOf(
            MediaControlIntent.CATEGORY_REMOTE_PLAYBACK,
            *MediaProvider.controlCategories().toTypedArray()
        )
    ).build()

    var job: Job? = null

    var ready: Boolean = false

    val routeCallback = RouteCallback(this)

    init {
        job = activity.lifecycleScope.launch(Dispatchers.Main) {
            // the discovery follows the activity's lifecycle (the observer is added on the main thread)
            activity.lifecycle.addObserver(lifecycleObserver)
        }
    }
}
