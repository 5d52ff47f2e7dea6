package app.common

import androidx.activity.ComponentActivity as j_2
import androidx.activity.OnBackPressedCallback as b0_2

interface BackPressListener {
    fun handleBackPressed()

    /**
     * Every back press that reaches this callback is forwarded to handleBackPressed.
     */
    fun registerBackCallback(activity: j_2) {
        activity.onBackPressedDispatcher.addCallback(activity, object : b0_2(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        })
    }

    companion object {
        /** Forwards the back presses of [activity] to [listener]. */
        @JvmStatic
        fun registerBackCallback(activity: j_2, listener: BackPressListener) = listener.registerBackCallback(activity)
    }
}
