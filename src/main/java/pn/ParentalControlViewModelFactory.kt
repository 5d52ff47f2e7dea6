/*
 * Supplies `ParentalControlViewModel` instances by casting the `BeltaTorDialogs` repository to
 * `ParentalControlApi`. The key, saved-state handle and requested `modelClass` are not consulted,
 * so every request receives this view model, unchecked-cast to `T`.
 */
package pn

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import beltator.ParentalControlApi
import beltator.BeltaTorDialogs

class ParentalControlViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val repository: BeltaTorDialogs,
) : AbstractSavedStateViewModelFactory(owner, null) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T = ParentalControlViewModel(repository as ParentalControlApi) as T
}
