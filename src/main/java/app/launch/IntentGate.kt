package app.launch

import android.content.Context
import android.content.Intent
import app.contracts.ContextCheck
import androidx.activity.result.ActivityResultLauncher

/**
 * Reports itself available for every context; the launcher plays no part in this check.
 */
class IntentGate(val launcher: ActivityResultLauncher<Intent>?) : ContextCheck {
    override fun isAvailable(context: Context): Boolean = true
}
