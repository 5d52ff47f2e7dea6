package app.launch

import android.content.Context
import android.content.Intent
import app.contracts.ContextCheck
import androidx.activity.result.ActivityResultLauncher as DialogRequest

/**
 * Reports itself available for every context; the launcher plays no part in this check.
 */
class IntentGate(val launcher: DialogRequest<Intent>?) : ContextCheck {
    override fun isAvailable(context: Context): Boolean = true
}
