/*
 * Creates `DeviceRegistrationViewModel` instances that share the one repository given to this
 * factory.
 */
package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.DeviceRegistrationRepository

class ViewModelFactory(
    private val repository: DeviceRegistrationRepository
) : ViewModelProvider.Factory {

    /**
     * Any class that `DeviceRegistrationViewModel` cannot be assigned to makes it throw
     * `IllegalArgumentException`.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(DeviceRegistrationViewModel::class.java) ->
            DeviceRegistrationViewModel(
                repository = repository
            ) as T

        else -> throw IllegalArgumentException("Unable to construct viewmodel")
    }
}
