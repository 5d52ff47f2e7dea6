/*
 * Turns the response held in the UI state into snackbar feedback. A successful PinCodeStatus shows
 * a fixed message picked by stage: CreatePin gives the changes-sent text and Confirmation the
 * setup-success text. Other stages, and unsuccessful statuses, show the status's own text. Success
 * content of any other type clears the visible snackbar, and NoContent shows the changes-sent
 * text. Error hands its display message and onDismiss to runAfterDelay, and any other response
 * does nothing. Snackbars are started in new coroutines in scope because showSnackbar suspends
 * until the snackbar is dismissed.
 */
package access

import android.app.Activity
import androidx.compose.material3.SnackbarHostState
import com.alrelio.raltetro.ui.composecomponents.beltator.model.PinCodeStatus
import com.alrelio.raltetro.ui.composecomponents.beltator.model.RequestResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.alrelio.raltetro.R

internal suspend fun pinCodeStatusHandler(
    state: ParentalControlUiState,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    activity: Activity?,
    onDismiss: () -> Unit,
) {
    val stage = state.stage
    val updateGuideResp = state.response

    when (updateGuideResp) {
        is RequestResult.Success.WithContent<*> -> {
            val pinStatus = updateGuideResp.data
            if (pinStatus is PinCodeStatus) {
                if (pinStatus.result == PinCodeStatus.PinCodeResult.Success) {
                    if (stage is ParentalStage.CreatePin) {
                        // With no activity, the message falls back to an empty string.
                        scope.launch {
                            snackbarHostState.showSnackbar(
                                activity?.getString(R.string.s_parental_control_changes_sent_notification) ?: ""
                            )
                        }
                    } else if (stage is ParentalStage.Confirmation) {
                        scope.launch {
                            snackbarHostState.showSnackbar(
                                activity?.getString(R.string.s_parental_control_pin_setup_success_notification) ?: ""
                            )
                        }
                    } else {
                        // For a success outside CreatePin and Confirmation, the server-provided
                        // status text is shown as is.
                        scope.launch {
                            snackbarHostState.showSnackbar((updateGuideResp.data as PinCodeStatus).text)
                        }
                    }
                } else {
                    scope.launch {
                        snackbarHostState.showSnackbar((updateGuideResp.data as PinCodeStatus).text)
                    }
                }
            } else {
                // Content that is not a PinCodeStatus clears any snackbar on screen rather than
                // showing one.
                scope.launch {
                    snackbarHostState.currentSnackbarData?.dismiss()
                }
            }
        }
        is RequestResult.Success.NoContent -> {
            scope.launch {
                snackbarHostState.showSnackbar(
                    activity?.getString(R.string.s_parental_control_changes_sent_notification) ?: ""
                )
            }
        }
        is RequestResult.Error -> {
            // This is the only branch that passes onDismiss on, so only errors can close the
            // dialog from here.
            runAfterDelay(updateGuideResp.getDisplayMessage(), scope, snackbarHostState, onDismiss)
        }

        else -> Unit
    }
}
