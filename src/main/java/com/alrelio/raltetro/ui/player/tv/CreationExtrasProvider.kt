/*
 * Supplies ViewModel creation extras on demand: each call resolves the lazy owner and returns its
 * default extras when it implements HasDefaultViewModelProviderFactory, otherwise
 * CreationExtras.Empty.
 */
package com.alrelio.raltetro.ui.player.tv

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider internal constructor(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Reading value here resolves the lazy owner on the first call.
        val value = this.owner.value
        val factory = if(value is HasDefaultViewModelProviderFactory) value else null

        if(factory != null) {
            return factory.defaultViewModelCreationExtras
        }

        return CreationExtras.Empty
    }
}
