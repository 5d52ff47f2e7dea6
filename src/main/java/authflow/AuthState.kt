package authflow

/** The screen state of one sign-in provider: reset, failed with its cause, or succeeded. */
sealed class AuthState {
    object Empty : AuthState()

    class Failure(val exception: Exception) : AuthState()

    class Success(val code: Int) : AuthState()
}
