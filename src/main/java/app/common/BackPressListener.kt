package app.common

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

interface BackPressListener {
    fun handleBackPressed()

    /**
     * Every back press that reaches this callback is forwarded to handleBackPressed.
     */
    fun registerBackCallback(activity: ComponentActivity) {
        activity.onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        })
    }

    companion object {
        /** Forwards the back presses of [activity] to [listener]. */
        @JvmStatic
        fun registerBackCallback(activity: ComponentActivity, listener: BackPressListener) = listener.registerBackCallback(activity)
    }
}
