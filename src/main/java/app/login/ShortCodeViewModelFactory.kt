package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.ShortCodeService

/**
 * Factory for creating [SignInViewModel] instances with the required repository dependency.
 */
class ShortCodeViewModelFactory(private val repository: ShortCodeService) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This accepts SignInViewModel or any supertype of it, such as ViewModel itself.
        if (modelClass.isAssignableFrom(SignInViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SignInViewModel(
                repository,
            ) as T
        }
        // Any class not satisfied by SignInViewModel is rejected.
        throw IllegalArgumentException("Unable to construct viewmodel")
    }
}
