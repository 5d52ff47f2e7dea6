/*
 * Collects routes as not ready, waits 15 s, then sets ready and collects again; cancelling during
 * the wait skips the second pass.
 */
package cast

import androidx.mediarouter.media.MediaRouter
import kotlinx.coroutines.delay

class StartScanCoroutine(private val discover: ChromeCastDiscover, private val router: MediaRouter) {
    suspend fun run() {
        discover.presenter.collectRoutes(router, false)
        delay(15000)
        discover.ready = true
        discover.presenter.collectRoutes(router, true)
    }
}
