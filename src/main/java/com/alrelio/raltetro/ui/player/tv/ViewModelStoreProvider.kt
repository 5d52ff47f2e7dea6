/*
 * Returns the viewModelStore of the lazily held owner, so the owner is resolved on the first call
 * rather than at construction.
 */
package com.alrelio.raltetro.ui.player.tv

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider internal constructor(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return this.owner.value.viewModelStore
    }
}
