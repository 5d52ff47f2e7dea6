package app.common

import android.app.Activity
import android.view.WindowManager

/** What CommonActivity does on creation, for activities that do not extend it. */
object ActivityHelper {
    /** Keeps the screen on when the starting intent asks for it, as CommonActivity does. */
    fun onActivityCreated(activity: Activity) {
        if (activity.intent.getBooleanExtra("com.alrelio.common.activities.CommonActivity.KEEP_SCREEN_ON", false)) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
