/*
 * On each complete login state, resets the card's details and cancels any earlier related-list
 * sync. When the details hold a feed item, it then starts a new sync on the default dispatcher in
 * the fragment's scope.
 */
package app.card.tv

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.login2.LoadState
import app.login2.LoginStateManager
import app.service.AppRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginStateObserver(val fragment: CardFragment<*>) : Observer<LoadState?> {
    override fun onChanged(value: LoadState?) {
        val loginState = value

        if (LoginStateManager.isCompleteState(loginState)) {
            fragment.resetDetails()
            fragment.refreshJob?.cancel(null)
            fragment.detailsViewModel.value?.feedItem?.let { feedItem ->
                fragment.refreshJob = fragment.lifecycleScope
                    .launch(Dispatchers.Default) { AppRouter.syncRelatedLists(feedItem) }
            }
        }
    }
}
