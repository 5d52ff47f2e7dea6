/*
 * Overrides the controller dialog factory so the media router's fragment creates and manages a
 * RemoteControlDialog instead of the default dialog.
 */
package app.mediaroute.ui

import android.content.Context
import android.os.Bundle

import androidx.mediarouter.app.MediaRouteControllerDialog
import androidx.mediarouter.app.MediaRouteControllerDialogFragment

class RemoteControlDialogFragment : MediaRouteControllerDialogFragment() {

    override fun onCreateControllerDialog(
            context: Context,
            savedInstanceState: Bundle?
    ): MediaRouteControllerDialog = RemoteControlDialog(context)
}
