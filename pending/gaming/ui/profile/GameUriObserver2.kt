package gaming.ui.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import sv.h0_2

class GameUriObserver2(private val dialog: ChooseProfileDialogTv) {

    suspend fun observe() {
        // Collection restarts whenever the dialog reaches CREATED; observe() suspends until the
        // lifecycle is destroyed.
        dialog.repeatOnLifecycle(Lifecycle.State.CREATED) {
            dialog.viewModel.repository.gameUri
                // Any game URI emitted closes the dialog
                .onEach { dialog.dismiss() }
                .catch {
                    h0_2.v(dialog.requireContext(), it.message, 1)
                }.collect()
        }
    }
}
