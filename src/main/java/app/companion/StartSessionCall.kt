/*
 * Starts a game session and returns the server's PelritecSession wrapped in a Result. It builds a
 * payload from the caller's parameters plus the instance alias, the device language and the
 * profile. It sends that payload with the current auth token and maps the status code to success
 * or an HttpError. For HttpError results, the error body is decoded into a PelritecError when
 * possible and attached as relatedError.
 */
package app.companion

import android.content.Context
import app.network.HttpError
import app.network.Result
import app.service.ServiceLocator
import com.alrelio.pelritec.data.PelritecError
import com.alrelio.pelritec.data.PelritecSession
import okhttp3.ResponseBody
import retrofit2.awaitResponse
import java.util.concurrent.CancellationException

internal class StartSessionCall(
    private val instance: PelriTecInstance,
    private val parameters: Map<String, Any>,
    private val context: Context,
    private val profile: String
) {
    suspend operator fun invoke(): Result<PelritecSession> {
        val retrofit = instance.retrofit
        val authToken = instance.authTokenFlow.value ?: ""
        // toMutableMap copies the caller's map, so that map is never changed, and the three puts
        // replace any same-named keys it carried. For parameters {"profile": "a", "level": 3} with
        // profile "kids", the payload holds level 3, profile "kids", alias and language.
        val requestPayload = parameters.toMutableMap().apply {
            put("alias", instance.alias)
            // The language is read on each invocation rather than stored in the class.
            put("language", ServiceLocator.create(context).get().language)
            put("profile", profile)
        }
        val call = instance.api.startSession(
            authToken,
            requestPayload
        )

        val result = try {
            val response = call.awaitResponse()
            when (response.code()) {
                in 200..299 -> {
                    // The body is the converted PelritecSession. A 2xx reply with no body, such as
                    // a 204, becomes Result.Error("body is empty").
                    val body = response.body()
                    val headers = response.headers().toMultimap().mapValues { it.value.firstOrNull() }
                    when (body) {
                        null -> {
                            when (PelritecSession::class) {
                                Void::class -> {
                                    @Suppress("UNCHECKED_CAST")
                                    Result.Success(body, response.code(), headers) as Result<PelritecSession>
                                }
                                else -> Result.Error(Exception("body is empty"))
                            }
                        }
                        else -> Result.Success(body, response.code(), headers)
                    }
                }
                else -> {
                    val url = response.raw().request.url.toString()
                    val message = response.message()
                    val errorBody = response.errorBody()
                    val headers = response.headers().toMultimap().mapValues { it.value.firstOrNull() }

                    Result.Error(
                        HttpError(
                            url,
                            response.code(),
                            message,
                            errorBody,
                            headers
                        )
                    )
                }
            }
        } catch (coroutineCancellationException: CancellationException) {
            // This catch sits ahead of the Throwable catch so that cancelling the calling
            // coroutine still cancels it instead of yielding an error result.
            throw coroutineCancellationException
        } catch (exception: Throwable) {
            Result.Error(exception)
        }

        // Parse the error body into a PelritecError when possible
        if (result is Result.Error && result.exception is HttpError) {
            // Only status-code failures reach this step. Exceptions caught above stay a plain
            // Result.Error with no relatedError.
            result.exception.relatedError = if (result.exception.errorBody != null) {
                val converter = retrofit.responseBodyConverter<PelritecError>(
                    PelritecError::class.java,
                    arrayOfNulls(0)
                )
                try {
                    converter.convert(result.exception.errorBody as ResponseBody)
                } catch (throwable: Throwable) {
                    // A malformed or differently shaped error body is dropped here, leaving
                    // relatedError null.
                    null
                }
            } else {
                null
            }
        }
        return result
    }

}
