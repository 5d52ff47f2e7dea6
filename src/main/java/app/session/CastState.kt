package app.session

import androidx.mediarouter.media.MediaRouter

/** Whether the device list casts to a route, and to which. */
sealed class CastState {
    object Disconnected : CastState()

    data class Connected(val route: MediaRouter.RouteInfo) : CastState()
}
