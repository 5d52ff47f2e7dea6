/*
 * Implements the gate with local screens: a PIN validation dialog, a generic PIN dialog, and
 * activities that create or change the PIN. Whether a PIN exists depends only on a pin_code_key
 * entry in the parental-control manager's preferences. In the intent path, that entry decides
 * between validating a PIN and creating one. The feature counts as enabled only when a resource
 * flag is set and the device is a television.
 */
package beltator

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.resources2.ActionDispatcher
import app.common.CommonAppManager
import app.contracts.ContextCheck
import app.dialogs.showDialog
import app.launch.IntentGate
import app.pin.ParentalPinDialog
import app.pin.PinCodeValidateDialog
import app.player4.MultiActionFunction
import app.resources7.TvFlagResources as BoolRes
import app.resources6.StringIds
import app.service.ParentalControlManager
import com.alrelio.raltetro.ui.parentalcontrol.tv.ChangePinCodeActivity
import com.alrelio.raltetro.ui.parentalcontrol.tv.NewPinCodeActivity

/**
 * A [BeltaTorDialogs] implementation that leverages the existing local PIN code dialogs.
 */
class PinCodeNavigator : BeltaTorDialogs {

    /**
     * onPrepared runs before any dialog or activity is shown. A missing onResult is replaced by a
     * no-op, so the dialogs always get a callback.
     */
    override fun showPinCodeDialog(activity: FragmentActivity, data: ContextCheck, onPrepared: (() -> Unit)?, onResult : (()-> Unit)?) {
        val manager = ParentalControlManager.getInstance(activity)
        if (onPrepared != null) {
            onPrepared.invoke()
        }
        when (data) {
            is IntentGate -> {
                if (manager.preferences.preferences.contains("pin_code_key")) {
                    PinCodeValidateDialog(ActionDispatcher(5, onResult ?: {})).showDialog(activity)
                } else {
                    // With no stored PIN, creation is launched through the gate's own launcher,
                    // which must be non-null here. The result then returns to that launcher
                    // instead of reaching onResult.
                    data.launcher!!.launch(Intent(activity, NewPinCodeActivity::class.java))
                }
            }
            else -> {
                ParentalPinDialog(data, MultiActionFunction(1, onResult ?: {})).showDialog(activity)
            }
        }
    }

    override fun showSettingsDialog(activity: FragmentActivity) {
        run {
            activity.startActivity(Intent(activity, ChangePinCodeActivity::class.java))
        }
    }

    override fun openBeltaTor(activity: Activity) {
        val intent = Intent(activity, NewPinCodeActivity::class.java).apply {
            // Both extras are read by the setup activity. The second one carries a string resource
            // id, not text.
            putExtra("com.alrelio.raltetro.parentalcontrol.back_disabled", true)
            putExtra(
                "com.alrelio.raltetro.parentalcontrol.success_message_resid",
                StringIds.s_parental_control_pin_code_setup_message
            )
        }
        activity.startActivity(intent)
    }

    override fun isPinCodeSet(context: Context): Boolean =
        ParentalControlManager.getInstance(context).preferences.preferences.contains("pin_code_key")

    /**
     * Both conditions are required: a device that is not a television returns false even when the
     * flag is set.
     */
    override fun isParentalControlEnabled(context: Context): Boolean =
        context.resources.getBoolean(BoolRes.legacy_parental_control_enabled) && CommonAppManager(context).config.isTelevision
}
