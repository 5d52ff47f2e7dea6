package app.card

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.login2.LoadState
import app.login2.LoginStateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reloads the card content and restarts loading of the related lists once loading has completed.
 */
internal class RefreshObserver(private val fragment: CardFragment) : Observer<LoadState?> {
    override fun onChanged(it: LoadState?) {
        // Intermediate load states are ignored, and only a complete state triggers the reload.
        if (LoginStateManager.isCompleteState(it)) {
            fragment.reloadContent()

            // related lists are loaded on a background dispatcher
            fragment.apply {
                // The earlier refresh is cancelled so only the newest job is kept, and
                // lifecycleScope also cancels it when the fragment is destroyed.
                job?.cancel()
                job = lifecycleScope.launch(Dispatchers.Default) {
                    refreshRelatedLists()
                }
                // fails if the header view has not been initialised yet
                cardHeaderView
            }
        }
    }
}
