/*
 * Shows the PIN-setup success message through runAfterDelay with the given onDismiss, then reports
 * true to result unless the mode is Update.
 */
package access

import android.app.Activity
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import com.alrelio.raltetro.R

internal suspend fun pinSetupSuccessAction(
    activity: Activity?,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    onDismiss: () -> Unit,
    result: (Boolean) -> Unit,
    state: ParentalControlUiState,
) {
    runAfterDelay(
        message = activity?.getString(R.string.s_parental_control_pin_setup_success_notification) ?: "",
        scope = scope,
        snackbarHostState,
        onDismiss,
    )

    // For example, AccessSettings or AccessContent reports true, while Update reports false.
    result(state.mode != AccessState.Update)
}
