package access

import androidx.compose.material3.SnackbarHostState
import com.alrelio.raltetro.ui.composecomponents.beltator.model.NetworkException

/**
 * Sends the unknown-error message through the presenter. With a null presenter it completes at
 * once with no output.
 */
suspend fun HandleResponseCoroutine(presenter: SnackbarHostState?) {
    if (presenter != null) {
        // A null message becomes the empty string, so the snackbar always gets a String.
        presenter.showSnackbar(NetworkException.UnknownError(null).message ?: "")
    }
}
