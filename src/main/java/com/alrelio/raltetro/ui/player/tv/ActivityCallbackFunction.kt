package com.alrelio.raltetro.ui.player.tv

import androidx.lifecycle.Observer
import app.resources11.StringIds2
import app.service.AppSettings

/**
 * A callback of the TV player activity; [kind] 2 follows the network state: when the connection
 * is lost, the player says so as it shows its other errors.
 */
internal class ActivityCallbackFunction(
    private val kind: Int,
    private val activity: PlayerActivityForTelevision,
) : Observer<AppSettings.NetworkStatus?> {
    override fun onChanged(value: AppSettings.NetworkStatus?) {
        if (kind == 2 && value != null && !value.hasInternet) {
            activity.showDialog(activity, StringIds2.s_not_connected_popup_title, StringIds2.s_not_connected_popup_message, null, false, false)
        }
    }
}
