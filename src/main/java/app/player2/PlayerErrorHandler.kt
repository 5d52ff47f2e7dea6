/*
 * Routes player error events from the shared player view model to the screens that show them. A
 * screen implements PlayerErrorHandler and registers with its activity; the observer passes each
 * event to `observeErrors`. The handling methods read the event's data through `consume` and stop
 * when that gives null. Most interface defaults call the PlayerErrorHandlers object.
 * `finishOnError` closes a player screen with a cancelled result. `showErrorPopup` picks one
 * dialog from the error's flags in a fixed order. `createPopup` builds the dialog that
 * `showDialog` implementations can show.
 */
package app.player2

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.core.MainApplication
import app.home.ConfirmDialogBuilder
import app.home.Event
import app.device2.SessionType as DeviceInfo
import app.resources6.StringIds
import app.rights.PlatformRightsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

interface PlayerErrorHandler {
    fun observeErrors(event: Event<PlayerErrorData>)

    fun onPlayerError(activity: FragmentActivity, finish: Boolean, error: PlayerErrorData)

    fun createPopup(activity: FragmentActivity, title: Int, message: Int, arg: String? = null, showCancel: Boolean = false, finish: Boolean = false): ConfirmDialogBuilder

    fun showDialog(activity: FragmentActivity, title: Int, message: Int, arg: String?, showCancel: Boolean = false, finish: Boolean = false)

    /**
     * Passes `finish` through unchanged, unlike handlePlayerErrorEvent, which always finishes.
     */
    fun handleErrorEvent(activity: FragmentActivity, finish: Boolean, event: Event<PlayerErrorData>) =
        PlayerErrorHandlers.handleErrorEvent(this, activity, finish, event)

    /** Shows the errors of the shared player while [activity] lives. */
    fun registerErrorObserver(activity: FragmentActivity) = PlayerErrorHandlers.observeErrorsOnLive(this, activity)

    /**
     * Removes every observer the activity owns on the error stream, not just this handler's.
     */
    fun unregisterErrorObserver(activity: FragmentActivity) = PlayerErrorHandlers.stopObserving(activity)

    /** A player screen's handling of an error event: the screen finishes, with the error's extra or its popup. */
    fun handlePlayerErrorEvent(activity: FragmentActivity, event: Event<PlayerErrorData>) =
        PlayerErrorHandlers.finishOnError(this, activity, event)

    /** Starts handling the shared player's errors while [activity] is active. */
    fun registerErrorHandler(activity: FragmentActivity) = PlayerErrorHandlers.observeErrorsOnLive(this, activity)

    /** Stops handling them, for a handler that is itself the activity. */
    fun unregisterErrorHandler() {
        (this as? FragmentActivity)?.let { PlayerErrorHandlers.stopObserving(it) }
    }

}

object PlayerErrorHandlers {
    fun createPopup(activity: FragmentActivity, title: Int, message: Int, arg: String?, showCancel: Boolean, finish: Boolean): ConfirmDialogBuilder {
        // A non-zero message id is a format string that takes the argument
        var text = arg
        // Message id 0 means `arg` is already the full text, as in the max playback count case,
        // which formats its own string.
        if (message != 0) {
            text = activity.getString(message, arg)
        }
        val popup = ConfirmDialogBuilder(activity)
        popup.initialize()
        popup.setTitle(title)
        popup.setMessage(text)
        popup.setSubtitle(null)
        // The dismiss listener gets the final text and both flags, so finish and cancel behaviour
        // is fixed when the popup is built.
        popup.setDismissListener(DismissListener(showCancel, activity, finish, text))
        return popup
    }

    fun observeErrorsOnLive(handler: PlayerErrorHandler, activity: FragmentActivity) {
        // Clearing first keeps repeated registration from stacking observers and showing one error
        // twice; the lifecycle-bound observe also detaches when the activity is destroyed.
        MainApplication.instance.playerViewModel.errorEvents.removeObservers(activity)
        MainApplication.instance.playerViewModel.errorEvents.observe(activity, Observer { handler.observeErrors(it) })

    }

    fun stopObserving(activity: FragmentActivity) {
        MainApplication.instance.playerViewModel.errorEvents.removeObservers(activity)
    }

    fun handleErrorEvent(handler: PlayerErrorHandler, activity: FragmentActivity, finish: Boolean, event: Event<PlayerErrorData>) {
        // A null from consume skips handling, so an event handled elsewhere shows nothing.
        val data = event.consume() ?: return
        handler.onPlayerError(activity, finish, data)
    }

    fun finishOnError(handler: PlayerErrorHandler, activity: FragmentActivity, event: Event<PlayerErrorData>) {
        val data = event.consume() ?: return
        // Checked in order and the first true flag wins, so an error with both geolocation and
        // subscription set finishes with only the geolocation extra.
        when {
            data.geolocation -> {
                val result = Intent()
                result.putExtra("geolocation", true)
                // The caller reads the boolean extra named after the case from this cancelled
                // result; no popup is shown before finishing.
                activity.setResult(Activity.RESULT_CANCELED, result)
                timber.log.Timber.Forest.i("Force finishing Player activity: geolocation error")
                activity.finishAfterTransition()

            }
            data.disconnection -> {
                val result = Intent()
                result.putExtra("disconnection", true)
                activity.setResult(Activity.RESULT_CANCELED, result)
                timber.log.Timber.Forest.i("Force finishing Player activity: disconnection error")
                activity.finishAfterTransition()

            }
            data.subscription -> {
                val result = Intent()
                result.putExtra("subscription", true)
                activity.setResult(Activity.RESULT_CANCELED, result)
                timber.log.Timber.Forest.i("Force finishing Player activity: subscription needed")
                activity.finishAfterTransition()
            }
            else -> {
                // Other errors also give a cancelled result, with no extras, and get the handler's
                // popup with finish set to true.
                activity.setResult(Activity.RESULT_CANCELED, Intent())
                handler.onPlayerError(activity, true, data)

            }
        }
    }


    /**
     * Picks one dialog by priority: geolocation, disconnection, max playback count, subscription,
     * cast not supported, then the generic error. Only the max count and generic dialogs can
     * finish the screen, and only if both `finish` and `error.fatal` are true; with finish true
     * and fatal false, the dialog shows without finishing.
     */
    fun showErrorPopup(handler: PlayerErrorHandler, activity: FragmentActivity, finish: Boolean, error: PlayerErrorData) {

        val forceFinish = error.fatal
        val maxPlaybackCount = error.maxPlaybackCountReached
        val castNotSupported = error.castNotSupported
        when {
            error.geolocation -> {
                handler.showDialog(activity, StringIds.s_geolocation_error_popup_title, StringIds.s_geolocation_error_popup_message, error.message)
            }
            error.disconnection -> {
                handler.showDialog(activity, StringIds.s_app_need_login_popup_title, StringIds.s_app_need_login_popup_message, error.message, showCancel = true)
            }
            maxPlaybackCount != null -> {
                // The count fills the format string here, and message id 0 makes createPopup show
                // this text as it is; with no resources, the text is null.
                val message = activity.resources?.getString(StringIds.s_max_simultaneous_playback_count_reached_error_message, maxPlaybackCount)
                handler.showDialog(activity, StringIds.s_player_error_popup_title, 0, message, finish = finish && forceFinish)
            }
            error.subscription -> {
                // With no default rights, `passes` is null and the rights popup still opens; this
                // scope is not tied to the activity's lifecycle.
                val rights = PlatformRightsManager.defaultRights
                val passes = rights?.playback?.get("default")
                CoroutineScope(Dispatchers.Main).launch {
                    PlatformRightsManager.openRightsPopup(activity, passes)
                }
            }
            castNotSupported != null -> {
                // Chromecast, LG Connect SDK and Samsung Smartview share one message; Netbox and
                // Local each have their own.
                val message = when (castNotSupported) {
                    DeviceInfo.Netbox -> StringIds.s_deeplink_unavailable_netbox_message
                    DeviceInfo.Chromecast -> StringIds.s_deeplink_unavailable_chromecast_message
                    DeviceInfo.LgConnectSdk -> StringIds.s_deeplink_unavailable_chromecast_message
                    DeviceInfo.Local -> StringIds.s_deeplink_unavailable_local_message
                    DeviceInfo.SamsungSmartview -> StringIds.s_deeplink_unavailable_chromecast_message
                }
                // No argument is passed, so the message id is formatted with a null argument.
                handler.showDialog(activity, StringIds.s_player_error_popup_title, message, null)
            }
            else -> {
                handler.showDialog(activity, StringIds.s_player_error_popup_title, StringIds.s_player_error_popup_msg, error.message, finish = finish && forceFinish)
            }
        }
    }


}
