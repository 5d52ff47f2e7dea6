package access

import android.app.Activity
import androidx.compose.material3.SnackbarHostState
import com.alrelio.raltetro.R

/**
 * Shows the common confirmation text through the host state, or an empty text when there is no
 * activity. A null presenter ends at once without reading the activity.
 */
suspend fun ConfirmDialogCoroutine(presenter: SnackbarHostState?, activity: Activity?) {
    presenter?.let {
        it.showSnackbar(activity?.getString(R.string.s_common_confirmation) ?: "")
    }
}
