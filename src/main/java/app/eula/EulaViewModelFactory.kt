/*
 * Supplies EulaViewModel instances that all wrap the one repository given to the factory, bound to
 * a saved-state owner with no default arguments.
 */
package app.eula

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.companion.PelriTecInstance

class EulaViewModelFactory(owner: SavedStateRegistryOwner, private val repository: PelriTecInstance) :
    AbstractSavedStateViewModelFactory(owner, null) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // modelClass and handle are ignored, so every request yields an EulaViewModel, and the
        // cast holds only when T is that class or one of its supertypes.
        @Suppress("UNCHECKED_CAST")
        return EulaViewModel(repository) as T
    }
}
