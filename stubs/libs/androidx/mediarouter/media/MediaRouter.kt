/*
 * Stand-in for androidx.mediarouter (no registry here serves it): the process's media router with
 * its routes, selection and callbacks, route selectors, and in-process route providers that
 * publish routes through descriptors, telling callbacks of added, changed and removed routes. Only
 * the members the app calls; callbacks run on the caller's thread.
 */
package androidx.mediarouter.media

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle

object MediaControlIntent {
    const val CATEGORY_REMOTE_PLAYBACK = "android.media.intent.category.REMOTE_PLAYBACK"
}

/** The control categories a route must support one of. */
class MediaRouteSelector private constructor(val controlCategories: List<String>) {
    class Builder {
        private val categories = LinkedHashSet<String>()
        fun addControlCategory(category: String) = apply { categories.add(category) }
        fun addControlCategories(categories: Collection<String>) = apply { this.categories.addAll(categories) }
        fun build() = MediaRouteSelector(categories.toList())
    }
}

class MediaRouteDescriptor private constructor(
    val id: String,
    val name: String,
    val controlFilters: List<IntentFilter>,
    val extras: Bundle?
) {
    class Builder(private val id: String, private val name: String) {
        private val filters = mutableListOf<IntentFilter>()
        private var extras: Bundle? = null
        fun addControlFilter(filter: IntentFilter) = apply { filters.add(filter) }
        fun setExtras(extras: Bundle?) = apply { this.extras = extras }
        fun build() = MediaRouteDescriptor(id, name, filters.toList(), extras)
    }
}

class MediaRouteProviderDescriptor private constructor(val routes: List<MediaRouteDescriptor>) {
    class Builder {
        private val routes = mutableListOf<MediaRouteDescriptor>()
        fun addRoute(route: MediaRouteDescriptor) = apply { routes.add(route) }
        fun build() = MediaRouteProviderDescriptor(routes.toList())
    }
}

/** Publishes routes: each new descriptor replaces the routes it published before. */
abstract class MediaRouteProvider(val context: Context) {
    internal val routers = mutableListOf<MediaRouter>()
    var descriptor: MediaRouteProviderDescriptor? = null
        set(value) {
            field = value
            // Routers update here at once, on the thread that sets the descriptor, unlike
            // androidx.mediarouter, where a new descriptor reaches routers later through the
            // provider's handler on the main thread.
            routers.forEach { it.update(this) }
        }
}

class MediaRouter private constructor(context: Context) {

    open class Callback {
        open fun onRouteSelected(router: MediaRouter, route: RouteInfo, reason: Int) {}
        open fun onRouteUnselected(router: MediaRouter, route: RouteInfo, reason: Int) {}
        open fun onRouteAdded(router: MediaRouter, route: RouteInfo) {}
        open fun onRouteChanged(router: MediaRouter, route: RouteInfo) {}
        open fun onRouteRemoved(router: MediaRouter, route: RouteInfo) {}
    }

    class RouteInfo internal constructor(
        private val router: MediaRouter,
        val provider: MediaRouteProvider?,
        val id: String,
        val name: String,
        val controlFilters: List<IntentFilter>,
        val extras: Bundle?
    ) {
        val isDefault get() = provider == null

        val isSystemRoute get() = isDefault

        fun matchesSelector(selector: MediaRouteSelector) =
            controlFilters.any { filter -> selector.controlCategories.any(filter::hasCategory) }

        fun select() = router.selectRoute(this)

        val isSelected get() = router.selectedRoute === this

        override fun toString() = "RouteInfo(id=$id, name=$name)"
    }

    private val providers = mutableListOf<MediaRouteProvider>()
    private val callbacks = mutableListOf<Pair<MediaRouteSelector, Callback>>()
    /** The device's own output, selected when no other route is. */
    val defaultRoute = RouteInfo(this, null, "DEFAULT_ROUTE", "Phone", emptyList(), null)
    private val published = mutableListOf<RouteInfo>()
    val routes: List<RouteInfo> get() = listOf(defaultRoute) + published
    var selectedRoute: RouteInfo = defaultRoute
        private set

    fun addProvider(provider: MediaRouteProvider) {
        if (provider in providers) return
        providers.add(provider)
        provider.routers.add(this)
        update(provider)
    }

    /**
     * The flags are ignored in this stub, so no discovery or scan starts, unlike
     * androidx.mediarouter, which uses them to ask providers to discover routes.
     */
    fun addCallback(selector: MediaRouteSelector, callback: Callback, flags: Int = 0) {
        removeCallback(callback)
        callbacks.add(selector to callback)
    }

    fun removeCallback(callback: Callback) {
        callbacks.removeAll { it.second === callback }
    }

    fun selectRoute(route: RouteInfo) {
        if (route === selectedRoute) return
        val old = selectedRoute
        selectedRoute = route
        notify(old) { onRouteUnselected(this@MediaRouter, old, UNSELECT_REASON_ROUTE_CHANGED) }
        notify(route) { onRouteSelected(this@MediaRouter, route, UNSELECT_REASON_ROUTE_CHANGED) }
    }

    fun unselect(reason: Int) {
        val old = selectedRoute
        if (old === defaultRoute) return
        selectedRoute = defaultRoute
        notify(old) { onRouteUnselected(this@MediaRouter, old, reason) }
    }

    /** Replaces the provider's routes with those of its descriptor; a vanished selected route is unselected. */
    internal fun update(provider: MediaRouteProvider) {
        val old = published.filter { it.provider === provider }
        // Every descriptor makes new RouteInfo objects, unlike androidx.mediarouter, which keeps a
        // route's object across updates with the same id; a route object held from before no
        // longer reports isSelected.
        val now = provider.descriptor?.routes.orEmpty()
            .map { RouteInfo(this, provider, it.id, it.name, it.controlFilters, it.extras) }
        published.removeAll(old)
        published.addAll(now)
        old.filter { o -> now.none { it.id == o.id } }.forEach { r -> notify(r) { onRouteRemoved(this@MediaRouter, r) } }
        now.forEach { r ->
            if (old.none { it.id == r.id }) notify(r) { onRouteAdded(this@MediaRouter, r) }
            else notify(r) { onRouteChanged(this@MediaRouter, r) }
        }
        if (selectedRoute in old) {
            val selected = now.firstOrNull { it.id == selectedRoute.id }
            if (selected != null) selectedRoute = selected else unselect(UNSELECT_REASON_DISCONNECTED)
        }
    }

    private fun notify(route: RouteInfo, call: Callback.() -> Unit) {
        callbacks.toList().filter { route.isDefault || route.matchesSelector(it.first) }.forEach { it.second.call() }
    }

    companion object {
        const val CALLBACK_FLAG_PERFORM_ACTIVE_SCAN = 1
        const val CALLBACK_FLAG_REQUEST_DISCOVERY = 4
        const val CALLBACK_FLAG_FORCE_DISCOVERY = 8
        const val UNSELECT_REASON_DISCONNECTED = 1
        const val UNSELECT_REASON_STOPPED = 2
        const val UNSELECT_REASON_ROUTE_CHANGED = 3

        private var instance: MediaRouter? = null

        /**
         * No thread is checked here, unlike androidx.mediarouter, whose getInstance throws when it
         * is called off the main thread.
         */
        @JvmStatic
        fun getInstance(context: Context): MediaRouter =
            instance ?: MediaRouter(context.applicationContext).also { instance = it }
    }
}
