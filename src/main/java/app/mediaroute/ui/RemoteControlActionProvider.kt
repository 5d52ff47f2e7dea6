package app.mediaroute.ui

import android.content.Context
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.app.MediaRouteDialogFactory

/**
 * The action provider of the menus' media-route item: its route button opens the remote control
 * dialog as the selected route's controller.
 */
class RemoteControlActionProvider(context: Context) : MediaRouteActionProvider(context) {
    init {
        dialogFactory = object : MediaRouteDialogFactory() {
            override fun onCreateControllerDialogFragment() = RemoteControlDialogFragment()
        }
    }
}
