/*
 * Deletes a scheduled recording by URL, wrapping the request in retry. Each run of the retry block
 * builds its own call from NpvrRepository.service and rereads session.headers, so no Call instance
 * is reused. The Result is Success for any successful response, HttpError for other status codes,
 * or an Error holding the caught exception. An HttpError additionally gets its body parsed into
 * NtgError as relatedError.
 */
package com.alrelio.raltetro.npvr.network

import app.net.converter.PlatformApiHelper
import app.network.HttpError
import app.network.Result
import app.retry.retry
import com.alrelio.raltetro.base.network.NtgError
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.awaitResponse
import java.util.concurrent.CancellationException

suspend fun deleteScheduledRecording (
    session: PlatformApiHelper.RequestHelper,
    id: String
): Result<Void?> {
    return retry {
        val retrofit = NpvrRepository.retrofit
        val requestHeaders = session.headers
        val call = NpvrRepository.service.deleteScheduledRecording(headers = requestHeaders, url = id)

        val result: Result<Void?> = try {
            val response = call.awaitResponse()
            // Headers are flattened to the first value per name for both Success and HttpError.
            val headersMap = response.headers().toMultimap().mapValues { it.value.first() }
            if (response.isSuccessful) {
                // Because the type is Void, this condition always holds, and a successful response
                // is a Success whatever the body holds.
                if (Void::class == Void::class) {
                    Result.Success<Void?>(
                        data = response.body(),
                        code = response.code(),
                        headers = headersMap
                    )
                } else if (response.body() == null) {
                    Result.Error(Exception("body is empty"))
                } else {
                    Result.Success<Void?>(
                        data = response.body(),
                        code = response.code(),
                        headers = headersMap
                    )
                }
            } else {
                Result.Error(HttpError(
                    url = response.raw().request.url.toString(),
                    statusCode = response.code(),
                    statusMessage = response.message(),
                    rawErrorBody = response.errorBody(),
                    headers = headersMap
                ))
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation from being wrapped as an Error result.
            throw e
        } catch (e: Throwable) {
            Result.Error(e)
        }

        when (result) {
            is Result.Success -> {
                return@retry result
            }
            is Result.Error -> when (val e = result.exception) {
                is HttpError -> {
                    // Parse the error body as an NtgError; conversion failures leave it null
                    var errorJson: NtgError? = null
                    // A null error body skips conversion, so relatedError is set to null below; a
                    // body the converter cannot read also yields null.
                    e.errorBody?.let { responseBody ->
                        val converter: Converter<ResponseBody, NtgError?> = retrofit.responseBodyConverter(NtgError::class.java, emptyArray())

                        errorJson = try {
                            converter.convert(responseBody)
                        } catch (e: Throwable) {
                            null
                        }
                    }
                    e.relatedError = errorJson
                }
            }
        }

        // The retry block's value for failures; successes have already left through return@retry
        // with the same object.
        result
    }
}
