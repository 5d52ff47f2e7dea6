/*
 * On non-tablet configurations, unselects the current media route with the disconnected reason and
 * logs any exception instead of throwing it. On tablets it does nothing.
 */
package app.companion

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.media.MediaRouter
import app.common.CommonAppManager
import app.events.Logger2

class UnsetDeviceJob(private val activity: FragmentActivity) {
    suspend fun run() {
        if (!CommonAppManager(activity).config.isTablet)
            try {
                val router = MediaRouter.getInstance(activity)
                router.unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED)
            } catch (e: Exception) {
                Logger2.log(e)
            }
    }
}
