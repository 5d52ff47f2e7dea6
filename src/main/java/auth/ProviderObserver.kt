package auth

import authflow.AuthState
import com.alrelio.auth.AuthMethodPickerActivity

/**
 * Follows a provider's sign-in state in the picker; [kind] 0 ends the picker with that provider
 * once it succeeded, or with the cause once it failed.
 */
class ProviderObserver(
    private val kind: Int,
    private val activity: AuthMethodPickerActivity,
    private val authProvider: AuthProvider,
) : (AuthState) -> Unit {
    override fun invoke(state: AuthState) {
        when (kind) {
            0 -> when (state) {
                is AuthState.Success -> activity.finishWithResult(authProvider.providerId, null)
                is AuthState.Failure -> activity.finishWithResult(authProvider.providerId, state.exception)
                AuthState.Empty -> {}
            }
        }
    }
}
