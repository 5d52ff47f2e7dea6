/*
 * Forwards MediaRouter route events to the discoverer's RouteUpdateHandler. Selecting a route
 * hands it to the view model on a background coroutine in the handler's activity scope, and
 * unselecting disconnects only if it is the connected route. Added, changed and removed routes all
 * make the handler collect the routes again, passing the discoverer's current ready flag.
 */
package cast

import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.media.MediaRouter
import app.session.CastState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RouteCallback(val discover: ChromeCastDiscover) : MediaRouter.Callback() {

    override fun onRouteSelected(
        router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int
    ) {
        val presenter = discover.presenter
        val viewModel = presenter.viewModel
        // The coroutine belongs to the activity's lifecycleScope, so it is cancelled when the
        // activity is destroyed.
        presenter.activity.lifecycleScope.launch(Dispatchers.Default) {
            viewModel.selectRoute(route)
        }
    }

    override fun onRouteUnselected(
        router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int
    ) {
        val presenter = discover.presenter
        val activity = presenter.activity
        val viewModel = presenter.viewModel
        val state = viewModel.castState()
        // Only react when the unselected route is the one currently connected
        if (state is CastState.Connected && state.route.id == route.id) {
            activity.lifecycleScope.launch(Dispatchers.Default) {
                viewModel.disconnect(activity)
            }
        }
    }

    override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
        discover.presenter.collectRoutes(router, discover.ready)
    }

    override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
        discover.presenter.collectRoutes(router, discover.ready)
    }

    override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
        discover.presenter.collectRoutes(router, discover.ready)
    }
}
