package access

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Top-level screen body of the PIN set-up dialog: the view model's state over a scaffold whose
 * snackbars report each request. viewModel and isTv are passed unchanged into the content.
 */
@Composable
fun BeltaTorScreen(viewModel: ParentalControlDialogFragment, isTv: Boolean) {
    val state = viewModel.viewModel.state.collectAsStateWithLifecycle()
    // The host state is created once and shared by the snackbar host and the content.
    val hostState = remember { SnackbarHostState() }
    // The same transparent colour is used for the container and its content.
    Scaffold(
        snackbarHost = { SnackbarHost(hostState) },
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
    ) { padding ->
        ScreenContentLambda(viewModel, hostState, isTv, state, padding)
    }
}
