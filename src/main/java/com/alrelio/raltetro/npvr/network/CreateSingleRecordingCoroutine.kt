/*
 * Creates a single scheduled recording through NpvrRepository.service and maps the Retrofit
 * response to a Result. A successful response with a body becomes Success with its code and
 * headers. A non-2xx response becomes an HttpError, and any other throwable becomes an Error. For
 * an HttpError, the error body is converted to NtgError and attached as relatedError before the
 * same Result is returned.
 */
package com.alrelio.raltetro.npvr.network

import app.net.converter.PlatformApiHelper
import app.network.HttpError
import app.network.Result
import com.alrelio.raltetro.base.network.NtgError
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.awaitResponse
import java.util.concurrent.CancellationException

suspend fun createSingle (
    session: PlatformApiHelper.RequestHelper,
    id: String,
    channelurl: String,
    allowdoublebook: Boolean,
    start: Long,
    stop: Long
): Result<ScheduledRecordingInfoResponse?> {
    val retrofit = NpvrRepository.retrofit
    val requestHeaders = session.headers
    // The arguments map onto request fields as follows: channelurl is sent as id, allowdoublebook
    // as fromBeginning, and start and stop as the start and end margin durations in seconds. The
    // id parameter is used only as the target URL.
    val body = ScheduledRecordingCreateRequest(kind = "Single", id = channelurl, fromBeginning = allowdoublebook, startMarginDurationSecs = start, endMarginDurationSecs = stop)
    val call = NpvrRepository.service.createScheduledRecording(headers = requestHeaders, url = id, data = body)

    val result: Result<ScheduledRecordingInfoResponse?> = try {
        val response = call.awaitResponse()
        // Only the first value of each header name is kept, so repeated headers lose their later
        // values.
        val headersMap = response.headers().toMultimap().mapValues { it.value.first() }
        if (response.isSuccessful) {
            // This branch applies only when the response type is Void; otherwise a successful
            // response with no body becomes an Error.
            if (ScheduledRecordingInfoResponse::class == Void::class) {
                Result.Success<ScheduledRecordingInfoResponse?>(
                    data = response.body(),
                    code = response.code(),
                    headers = headersMap
                )
            } else if (response.body() == null) {
                Result.Error(Exception("body is empty"))
            } else {
                Result.Success<ScheduledRecordingInfoResponse?>(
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
        // Rethrown so that coroutine cancellation propagates instead of being reported as a failed
        // Result.
        throw e
    } catch (e: Throwable) {
        Result.Error(e)
    }

    when (result) {
        is Result.Success -> {
            return result
        }

        is Result.Error -> when (val e = result.exception) {
            is HttpError -> {
                // Parse the error body as an NtgError; conversion failures leave it null
                var errorJson: NtgError? = null
                e.errorBody?.let { responseBody ->
                    val converter: Converter<ResponseBody, NtgError?> = retrofit.responseBodyConverter(NtgError::class.java, emptyArray())
                    errorJson = try {
                        converter.convert(responseBody)
                    } catch (e: Throwable) {
                        null
                    }
                }
                // Assigned even when there is no error body or conversion fails, which leaves
                // relatedError null in those cases.
                e.relatedError = errorJson
            }
        }
    }
    return result
}
