package app.activity.contracts

import android.content.Context
import android.content.Intent

class ActivityIntentContract : ActivityResultContract<Intent, e.a_2>() {
    /**
     * The intent is launched unchanged, and resultCode is passed on without being checked.
     */
    override fun createIntent(context: Context, input: Intent) = input
    override fun parseResult(intent: Intent?, resultCode: Int) = e.a_2(intent, resultCode)
}
