package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.ShortCodeService

/**
 * Factory for creating [ShortCodeViewModel] instances with the required repository dependency.
 */
class ShortCodeViewModelFactory(private val repository: ShortCodeService) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This accepts ShortCodeViewModel or any supertype of it, such as ViewModel itself.
        if (modelClass.isAssignableFrom(ShortCodeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ShortCodeViewModel(
                repository,
            ) as T
        }
        // Any class not satisfied by ShortCodeViewModel is rejected.
        throw IllegalArgumentException("Unable to construct viewmodel")
    }
}
