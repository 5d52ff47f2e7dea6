/*
 * Requests a token from the given URL using the request's headers, all inside a retry block, and
 * turns the Retrofit response into a Result. A successful response with a body becomes
 * Result.Success, carrying the body, the HTTP status code and the first value of each header. A
 * non-2xx response becomes an HttpError. Any thrown failure becomes Result.Error, except
 * cancellation, which is rethrown.
 */
package pelritec.auth

import app.net.converter.PlatformApiHelper.RequestHelper
import app.network.HttpError
import app.network.Result
import app.retry.retry
import com.alrelio.pelritec.network.PelritecToken
import java.util.concurrent.CancellationException
import retrofit2.awaitResponse

suspend fun fetchEndpointAuthResponse(
    urlString: String,
    request: RequestHelper
): Result<PelritecToken> = retry {
    val call = PelritecAuthDataWithEndpoint.lazyValue.value.fetchToken(
        urlString,
        request.headers
    )
    try {
        val response = call.awaitResponse()
        val raw = response.raw()
        val code = raw.code
        val headers = raw.headers
        if (raw.isSuccessful) {
            val body = response.body()
            // Only the first value of each header name is kept, so two Set-Cookie headers yield
            // just the first one.
            val headerMap = headers.toMultimap().mapValues { it.value.first() }
            // A Void response has no body to check
            if (PelritecToken::class == Void::class) {
                Result.Success(body, code, headerMap)
            } else if (body == null) {
                Result.Error(Exception("body is empty"))
            } else {
                Result.Success(body, code, headerMap)
            }
        } else {
            Result.Error(
                HttpError(
                    raw.request.url.toString(),
                    raw.code,
                    raw.message,
                    response.errorBody(),
                    headers.toMultimap().mapValues { it.value.first() }
                )
            )
        }
    } catch (e: CancellationException) {
        // Rethrowing lets coroutine cancellation stop the call instead of being reported as a
        // failed Result.
        throw e
    } catch (e: Throwable) {
        // Network, I/O and conversion failures end up here as Result.Error, which becomes the
        // retry block's value.
        Result.Error(e)
    }
}
