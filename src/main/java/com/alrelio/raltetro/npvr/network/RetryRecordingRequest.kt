/*
 * Asks the service to retry one recording and reports the outcome as a Result with no payload. The
 * call is awaited, and a successful status becomes Result.Success carrying the status code and
 * headers. A failing status becomes an HttpError, which then gets the server's error body
 * converted to an NtgError as relatedError.
 */
package com.alrelio.raltetro.npvr.network

import com.alrelio.raltetro.base.network.NtgError
import kotlinx.coroutines.CancellationException
import okhttp3.ResponseBody
import app.net.converter.PlatformApiHelper.RequestHelper
import app.network.HttpError
import app.network.Result
import com.alrelio.raltetro.npvr.network.NpvrRepository as NpvrServiceProvider
import retrofit2.awaitResponse

internal class RetryRecordingRequest(
    private val clientConfig: RequestHelper,
    private val recordingId: String?,
) {

    suspend operator fun invoke(): Result<Void?> {
        // A null recordingId is passed as an empty string.
        val call = NpvrServiceProvider.service.retryRecording(clientConfig.headers, recordingId.orEmpty())
        val retrofit = NpvrServiceProvider.retrofit
        val result: Result<Void?> = try {
            val response = call.awaitResponse()
            val raw = response.raw()
            val code = raw.code
            val headers = raw.headers
            if (raw.isSuccessful) {
                val body = response.body()
                val headerMap = headers.toMultimap().mapValues { it.value.first() }
                // Both sides name the same class, so every successful status yields Success with
                // whatever body Retrofit returned, normally null for Void.
                if (Void::class == Void::class) {
                    Result.Success(body, code, headerMap)
                } else if (body == null) {
                    Result.Error(Exception("body is empty"))
                } else {
                    Result.Success(body, code, headerMap)
                }
            } else {
                val httpError = HttpError(
                    raw.request.url.toString(),
                    raw.code,
                    raw.message,
                    response.errorBody(),
                    headers.toMultimap().mapValues { it.value.first() },
                )
                Result.Error(httpError)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller cancels the request rather than being
            // reported as a failed Result.
            throw e
        } catch (e: Throwable) {
            Result.Error(e)
        }
        // Parse the server's error body, if any, into an NtgError
        if (result is Result.Error) {
            val error = result.exception
            if (error is HttpError) {
                var parsedError: NtgError? = null
                if (error.errorBody != null) {
                    val converter = retrofit.nextResponseBodyConverter<NtgError>(
                        null,
                        NtgError::class.java,
                        arrayOf<Annotation>(),
                    )
                    try {
                        // Any exception from the converter leaves parsedError null, so
                        // relatedError is set to null and the HttpError itself is kept as the
                        // result.
                        parsedError = converter.convert(error.errorBody as ResponseBody)
                    } catch (e: Throwable) {
                    }
                }
                error.relatedError = parsedError
            }
        }
        return result
    }
}
