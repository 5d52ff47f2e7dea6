/*
 * Runs one of three dialog actions, chosen by the action code given at construction, and casts arg
 * to the type that code expects. Code 0 asks a PlayerFragment's buttons presenter to request a
 * recording. Code 1 closes picture-in-picture over the event bus and relaunches the player for a
 * TrackSettingsFragment's activity. Any other code completes a pending app update through an
 * AppUpdateController.
 */
package app.player4

import android.content.DialogInterface
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.player3.StartPlayerCoroutine
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import com.alrelio.updater.googleplay.AppUpdateController
import events.PlayerClosePiPEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch

class DialogActionListener(private val action: Int, private val arg: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                // If arg is not of the expected type, the cast throws ClassCastException before
                // the dialog is dismissed.
                val fragment = arg as PlayerFragment
                dialog.dismiss()
                val controlsView = fragment.controlsView
                // If the controls view or its presenter is null, the dialog still closes but no
                // recording is requested.
                if (controlsView != null) {
                    val buttonsPresenter = controlsView.buttonsPresenter
                    if (buttonsPresenter != null) {
                        buttonsPresenter.requestRecording(fragment.requireContext())
                    }
                }
            }
            1 -> {
                val fragment = arg as TrackSettingsFragment
                dialog.dismiss()
                val activity: FragmentActivity = fragment.requireActivity()
                val activityCls: Class<out Activity> = activity.javaClass
                val intent: Intent = activity.intent
                val event = PlayerClosePiPEvent("user is launching a new Player")
                // The close event is posted before the relaunch is scheduled, and the relaunch
                // reuses the activity's own class and current intent.
                EventBus.getDefault().post(event)
                @Suppress("UNCHECKED_CAST")
                activity.lifecycleScope.launch(Dispatchers.Main, block = StartPlayerCoroutine(activity, activityCls, intent, null) as suspend CoroutineScope.() -> Unit)
            }
            else -> {
                val controller = arg as AppUpdateController
                dialog.dismiss()
                controller.appUpdateManager.completeUpdate()
            }
        }
    }
}
