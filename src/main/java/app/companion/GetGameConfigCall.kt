/*
 * Fetches a session's game configuration file as a raw ResponseBody and wraps the outcome in a
 * Result. It reads the Retrofit instance, auth token and API from the shared PelriTecInstance,
 * awaits the call, and maps the status code to either Result.Success or an HttpError. For an
 * HttpError, the error body is then decoded into a PelritecError when it parses.
 */
package app.companion

import app.network.HttpError
import app.network.Result
import com.alrelio.pelritec.data.PelritecError
import com.alrelio.pelritec.data.PelritecSession
import okhttp3.ResponseBody
import retrofit2.awaitResponse
import java.util.concurrent.CancellationException

internal class GetGameConfigCall(
    private val instance: PelriTecInstance,
    private val session: PelritecSession
) {
    suspend operator fun invoke(): Result<ResponseBody> {
        val retrofit = instance.retrofit
        val authToken = instance.authTokenFlow.value ?: ""
        val sessionId = session.sessionId
        val call = instance.api.getSgxFile(
            authToken,
            sessionId
        )

        val result = try {
            val response = call.awaitResponse()
            // Any code from 200 to 299 counts as success. A 204 with no body therefore ends as
            // Result.Error("body is empty"), while a 404 becomes an HttpError.
            when (response.code()) {
                in 200..299 -> {
                    val body = response.body()
                    // Only the first value per header name survives, so two Set-Cookie headers
                    // leave just the first in the map.
                    val headers = response.headers().toMultimap().mapValues { it.value.firstOrNull() }
                    when (body) {
                        null -> {
                            when (ResponseBody::class) {
                                Void::class -> {
                                    @Suppress("UNCHECKED_CAST")
                                    Result.Success(body, response.code(), headers) as Result<ResponseBody>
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
            // Without this, the Throwable catch below would turn coroutine cancellation into an
            // ordinary Result.Error.
            throw coroutineCancellationException
        } catch (exception: Throwable) {
            Result.Error(exception)
        }

        // Parse the error body into a PelritecError when possible
        if (result is Result.Error && result.exception is HttpError) {
            // The parsed PelritecError is attached as the cause. The HttpError stays the
            // returned exception either way.
            result.exception.relatedError = if (result.exception.errorBody != null) {
                // The converter is looked up from the converter factories registered on this
                // Retrofit instance, with no annotations.
                val converter = retrofit.responseBodyConverter<PelritecError>(
                    PelritecError::class.java,
                    arrayOfNulls(0)
                )
                try {
                    converter.convert(result.exception.errorBody as ResponseBody)
                } catch (throwable: Throwable) {
                    // An error body that does not parse leaves relatedError null, and the
                    // HttpError is still returned.
                    null
                }
            } else {
                null
            }
        }
        return result
    }

}
