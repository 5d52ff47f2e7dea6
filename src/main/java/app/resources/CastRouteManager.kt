/*
 * Sets up media route discovery. At construction it registers each provider built from
 * CastProviderRegistry with the shared MediaRouter. It then builds a selector for remote playback
 * plus the registry's control categories.
 */
package app.resources

import android.content.Context
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

class CastRouteManager(context: Context) {

    val router: MediaRouter = MediaRouter.getInstance(context)

    val callback: RouteCallback = RouteCallback()

    class RouteCallback : MediaRouter.Callback() {
    }

    val selector: MediaRouteSelector

    init {

        // A set, so a category that the registry repeats is kept only once.
        val categories = mutableSetOf(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
        categories.addAll(CastProviderRegistry.controlCategories())

        val builders = CastProviderRegistry.providerBuilders

        val providers = mutableListOf<MediaRouteProvider>()
        builders.forEach {
            providers.add(it.build())
        }
        providers.forEach {
            router.addProvider(it)
        }
        selector = MediaRouteSelector.Builder()
            .addControlCategories(categories)
            .build()
    }

}
