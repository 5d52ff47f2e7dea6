package calls

import app.network.HttpError
import app.network.Result
import retrofit2.Call
import retrofit2.awaitResponse
import java.util.concurrent.CancellationException

/**
 * Runs the call that [call] makes and wraps its outcome: a success with the body, the status code
 * and the headers (the first value of each), or an error, an HTTP error for a failed status.
 * Cancellation propagates.
 */
suspend fun <T : Any> safeApiCall(call: () -> Call<T>): Result<T> =
    try {
        val response = call().awaitResponse()
        val headers = response.headers().toMultimap().mapValues { it.value.first() }
        if (response.isSuccessful) {
            Result.Success(response.body(), response.code(), headers)
        } else {
            Result.Error(
                HttpError(response.raw().request.url.toString(), response.code(), response.message(), response.errorBody(), headers)
            )
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.Error(e)
    }
