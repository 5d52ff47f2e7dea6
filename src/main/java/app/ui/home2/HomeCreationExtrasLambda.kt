/*
 * Supplies CreationExtras for a ViewModel lookup. It resolves the owner lazily and uses its
 * default extras when the owner offers a default factory. Otherwise it falls back to empty extras.
 */
package app.ui.home2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class HomeCreationExtrasLambda(
    private val ownerProducer: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner: ViewModelStoreOwner = ownerProducer.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        if (factory != null) {
            return factory.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
