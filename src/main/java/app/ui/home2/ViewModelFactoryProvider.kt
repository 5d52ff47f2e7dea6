/*
 * Picks the lazily resolved owner's default ViewModel factory when it has one, otherwise the
 * browse fragment's own default factory. The owner is resolved only when invoked.
 */
package app.ui.home2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryProvider(
    private val browseFragment: BrowseFragment,
    private val lazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        (lazy.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: browseFragment.defaultViewModelProviderFactory
}
