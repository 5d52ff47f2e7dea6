package app.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects messages from the view model's event flow while the fragment is started
 * and shows them in the code text.
 *
 * Receives the host fragment for view access
 */
class ShortCodeMessageCollector(
    private val fragment: ShortCodeFragment,
) {
    suspend fun collect() = fragment.run {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.eventFlow.collectLatest { message ->
                message?.let {
                    codeText.text = it
                }
                // Content is hidden for every event, even a null message, which leaves the text
                // unchanged.
                setContentVisible(false)
            }
        }
    }
}
