/*
 * Requests scheduled recordings for a query and returns the outcome as a Result, never a thrown
 * exception except for cancellation. invoke awaits the call built with the helper's headers and
 * picks Success or Error from the status and body. It hands every result to maybeCorrectError,
 * which fills relatedError on HTTP failures from the parsed error body.
 */
package com.alrelio.raltetro.npvr.network

import com.alrelio.raltetro.base.network.NtgError
import java.util.concurrent.CancellationException
import app.network.ErrorBody2
import app.network.HttpError
import app.network.Result
import okhttp3.ResponseBody
import app.net.converter.PlatformApiHelper.RequestHelper
import retrofit2.Retrofit
import retrofit2.awaitResponse

internal class ScheduledRecordingsResultContinuation(
    private val config: RequestHelper,
    private val query: String,
) {

    suspend operator fun invoke(): Result<ScheduledRecordingsResponse> {
        val call = NpvrRepository.service.getScheduledRecordings(config.headers, query)
        val retrofit = NpvrRepository.retrofit
        return try {
            val response = call.awaitResponse()
            val httpResponse = response.raw()
            val code = httpResponse.code
            // Header values are reduced to the first one per name, so the map loses repeats.
            val headers = httpResponse.headers.toMultimap().mapValues { it.value.first() }
            when {
                httpResponse.isSuccessful -> {
                    val responseBody = response.body()
                    // A 2xx with a body gives Success with status and headers; with a null body it
                    // gives Error instead.
                    if (ScheduledRecordingsResponse::class == Void::class || responseBody != null) {
                        Result.Success(responseBody, code, headers)
                    } else {
                        Result.Error(Exception("body is empty"))
                    }
                }

                else -> {
                    // The error body is passed on unread so maybeCorrectError can parse it
                    // afterwards.
                    Result.Error(
                        HttpError(
                            httpResponse.request.url.toString(), code, httpResponse.message,
                            response.errorBody(), headers
                        )

                    )
                }
            }
        } catch (t: Throwable) {
            when (t) {
                is CancellationException -> throw t
                else -> Result.Error(t)
            }
        }.maybeCorrectError(retrofit)
    }

    // Parses the body of an HTTP error as NtgError; null if there is no body or it can't be parsed.
    private fun Result<ScheduledRecordingsResponse>.maybeCorrectError(retrofit: Retrofit): Result<ScheduledRecordingsResponse> {
        // Success results and non-HTTP errors, such as a thrown IOException or the empty-body
        // Exception, pass through unchanged.
        if (this is Result.Error) {
            if (exception is HttpError) {
                this.exception.relatedError = if (exception.errorBody != null) {
                    val converter = retrofit
                        .nextResponseBodyConverter<ErrorBody2>(
                            null,
                            NtgError::class.java,
                            emptyArray()
                        )
                    try {
                        // Reading the body here uses up its stream; any failure to parse is
                        // swallowed and leaves relatedError null.
                        converter.convert(exception.errorBody as ResponseBody)
                    } catch (t: Throwable) {
                        null
                    }
                } else {
                    null
                }
            }
        }
        return this
    }
}
