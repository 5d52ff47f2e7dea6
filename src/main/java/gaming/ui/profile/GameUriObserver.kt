/*
 * Dismisses the dialog whenever the repository's game URI flow emits, and shows a flow error as a
 * long toast.
 */
package gaming.ui.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

class GameUriObserver(private val dialog: ChooseProfileDialogTv) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = observe()


    suspend fun observe() {
        // Suspends until the dialog's lifecycle is destroyed, and collects only while the dialog
        // is at least CREATED.
        dialog.repeatOnLifecycle(Lifecycle.State.CREATED) {
            dialog.viewModel.repository.gameUri
                // Any game URI emitted closes the dialog
                .onEach { dialog.dismiss() }
                .catch {
                    // A caught error ends collection, so later URIs no longer dismiss the dialog.
                    Toast.makeText(dialog.requireContext(), it.message, Toast.LENGTH_LONG).show()
                }.collect()
        }
    }
}
