package app.resources

import androidx.mediarouter.media.MediaRouteProvider
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The media route providers of other device kinds that plug-ins register, with the control
 * categories of their routes; the cast route manager adds them to the router and looks for their
 * routes beside the cast ones.
 */
object CastProviderRegistry {
    interface Builder {
        val controlCategories: List<String>

        fun build(): MediaRouteProvider
    }

    val providerBuilders: MutableList<Builder> = CopyOnWriteArrayList()

    fun controlCategories(): Set<String> = providerBuilders.flatMapTo(LinkedHashSet()) { it.controlCategories }
}
