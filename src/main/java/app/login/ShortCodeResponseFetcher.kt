package app.login

import app.repository.RequestResult
import com.alrelio.raltetro.auth.ShortCodeData
import com.alrelio.raltetro.auth.ShortCodeResponseData

/**
 * Requests the response data for a short code through the view model's repository.
 * On success, updates the codeFlow and emits no message; on error, emits the error message.
 *
 * Receives the view model for repository access and the [ShortCodeData] to be sent.
 */
class ShortCodeResponseFetcher(
    private val viewModel: SignInViewModel,
    private val data: ShortCodeData,
) {
    suspend operator fun invoke() {
        val result = viewModel.authRepository.validateShortCode(data)

        if (result is RequestResult.Success) {
            // A missing response or body stores null. A body of another type throws
            // ClassCastException.
            viewModel.codeFlow.value = result.response?.body() as ShortCodeResponseData?
            viewModel.events.emit(null)
        } else if (result is RequestResult.Error) {
            // The throwable's message may be null. Results that are neither Success nor Error emit
            // nothing.
            viewModel.events.emit(result.error.error.message)
        }
    }
}
