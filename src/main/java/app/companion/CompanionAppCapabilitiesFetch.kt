/*
 * Fetches companion app capabilities for one app id through a Retrofit call and returns the
 * outcome as a Result instead of throwing. It runs as a suspend function that takes a scope and
 * awaits the response. A 2xx response with a body becomes Success, carrying the status code and
 * headers. An empty body, a non-2xx status (returned as HttpError) or any thrown failure becomes
 * Error.
 */
package app.companion

import com.alrelio.pelritec.network.CompanionAppCapabilities
import kotlinx.coroutines.CoroutineScope
import app.network.HttpError
import app.network.Result
import retrofit2.awaitResponse
import java.util.concurrent.CancellationException

internal class CompanionAppCapabilitiesFetch(
    private val repository: CompanionAppRepositoryImpl,
    private val appId: String
) : suspend (CoroutineScope) -> Result<CompanionAppCapabilities> {

    override suspend fun invoke(scope: CoroutineScope): Result<CompanionAppCapabilities> {
        // The cast and the creation of the call sit outside the try, so a failure here reaches the
        // caller instead of becoming Result.Error.
        val call = (repository.apiService.value as pelritec.api.CompanionAppApi).getCapabilities(appId)
        return try {
            val response = call.awaitResponse()
            if (response.isSuccessful) {
                val body = response.body()
                // Each header name keeps only its first value, so repeated headers are collapsed.
                val headers = response.headers().toMultimap().mapValues { it.value.first() }
                // A response without body type counts as successful even when empty
                if (CompanionAppCapabilities::class.equals(Void::class)) {
                    return Result.Success(body as CompanionAppCapabilities, response.code(), headers)
                }
                if (body == null) {
                    Result.Error(Exception("body is empty"))
                } else {
                    Result.Success(body, response.code(), headers)
                }
            } else {
                val url = response.raw().request.url.toString()
                val code = response.code()
                val message = response.message()
                val headers = response.headers().toMultimap().mapValues { it.value.first() }
                Result.Error(HttpError(url, code, message, response.errorBody(), headers))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Result.Error(t)
        }
    }
}
