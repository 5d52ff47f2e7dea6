/*
 * Adapts the media route controller dialog. Once the base dialog is built, its main control area
 * gets a background color from a theme attribute. For a selected route that matches the selector,
 * the dialog also gets an inflated custom control layout with a remote control button.
 */
package app.mediaroute.ui

import app.ui.units.ViewUtils

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.mediarouter.app.MediaRouteControllerDialog
import androidx.mediarouter.media.MediaRouter

import com.alrelio.raltetro.R
import com.alrelio.netbox.mediaroute.selector
import tv.ui.SwitchingClickListener

class RemoteControlDialog(context: Context) : MediaRouteControllerDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set the color of main control wrapper to mediaRouteMainControlBackground
        val mediaMainControl = findViewById<LinearLayout>(R.id.mr_media_main_control)
        // If the layout has no view with this id, no background color is set.
        if (mediaMainControl != null) {
            // The color is resolved against the control view's own theme, so it follows the
            // dialog's styling.
            val backgroundColor =
                    ViewUtils.resolveThemeColor(R.attr.mediaRouteMainControlBackground, mediaMainControl)
            mediaMainControl.setBackgroundColor(backgroundColor)
        }
    }

    override fun onCreateMediaControlView(savedInstanceState: Bundle?): View? {
        val selectedRoute = MediaRouter.getInstance(context).selectedRoute
        // Only routes to set-top boxes get the custom view; returning null keeps the
        // default controls.
        if (selectedRoute.matchesSelector(selector)) {

            // The dialog area is passed as the parent only to supply layout params. attachToRoot
            // is false, so the base dialog does the placing.
            val view = LayoutInflater.from(context).inflate(
                        R.layout.dialog_media_route_custom_controller,
                        findViewById<ViewGroup>(R.id.mr_dialog_area),
                        false)

            // Setup Remote Control Button
            view.findViewById<View>(R.id.remote_control)?.setOnClickListener(
                    SwitchingClickListener(1, view, this))
            // The view only carries the click listener when the remote_control id exists in the
            // layout.
            return view
        }
        return null
    }

}
