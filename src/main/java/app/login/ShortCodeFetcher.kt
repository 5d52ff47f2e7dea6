package app.login

import app.repository.RequestResult
import com.alrelio.raltetro.auth.ShortCodeBody
import com.alrelio.raltetro.auth.ShortCodeData

/**
 * Requests short code data through the view model's repository. On success, stores the data
 * in the view model's status flow and emits no message. On error, emits the error message.
 *
 * Receives the view model for repository access and the [ShortCodeBody] to be sent.
 */
class ShortCodeFetcher(
    private val viewModel: SignInViewModel,
    private val body: ShortCodeBody,
) {
    suspend fun fetch() {
        val result = viewModel.authRepository.submitShortCode(body)

        if (result is RequestResult.Success) {
            // A missing response or body stores null. A body of another type throws
            // ClassCastException.
            viewModel.statusFlow.value = result.response?.body() as ShortCodeData?
            viewModel.events.emit(null)
        } else if (result is RequestResult.Error) {
            // The throwable's message may be null. Results that are neither Success nor Error emit
            // nothing.
            viewModel.events.emit(result.error.error.message)
        }
    }
}
