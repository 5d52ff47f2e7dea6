/*
 * Chooses the ViewModel factory for the TV home grid. It first tries the lazily resolved owner's
 * default factory. If the owner offers none or returns null, it falls back to the fragment's own
 * default factory.
 */
package app.ui.home2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.alrelio.raltetro.ui.home.tv.HomeGridFragmentTV

class HomeViewModelFactoryLambda(
    private val fragment: HomeGridFragmentTV,
    private val ownerProducer: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner: ViewModelStoreOwner = ownerProducer.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        if (factory != null) {
            val defaultFactory: ViewModelProvider.Factory? = factory.defaultViewModelProviderFactory
            if (defaultFactory != null) {
                return defaultFactory
            }
        }

        // Reached when the owner lacks HasDefaultViewModelProviderFactory or its default factory
        // is null.
        return fragment.defaultViewModelProviderFactory
    }
}
