/*
 * Shows message in a snackbar on host; a null host does nothing.
 */
package access

import androidx.compose.material3.SnackbarHostState

private suspend fun ParentalSnackbarSuspendLambda(
    host: SnackbarHostState?,
    message: String
) {
    host?.showSnackbar(message)
}
