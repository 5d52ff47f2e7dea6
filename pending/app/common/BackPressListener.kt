package app.common

import b.b0_2
import b.j_2

interface BackPressListener {
    fun onBackPressed()

    /**
     * Every back press that reaches this callback is forwarded to onBackPressed.
     */
    fun registerBackCallback(activity: j_2) {
        activity.getOnBackPressedDispatcher().a(activity, object : b0_2(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
    }
}
