/*
 * Supplies the ViewModelStoreOwner by invoking the wrapped provider and casting the fragment it
 * returns to ViewModelStoreOwner.
 */
package com.alrelio.raltetro.ui.player.tv

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProvider internal constructor(
    private val owner: PlayerFragmentOwnerProvider
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return this.owner.invoke() as ViewModelStoreOwner
    }
}
