/*
 * Sends a create-scheduled-recording call for one recording and turns the Retrofit response into a
 * Result. invoke builds the request body and awaits the call. A successful status becomes
 * Result.Success with the status code and headers, and a failing status becomes an HttpError. That
 * HttpError then gets the server's error body converted into an NtgError and attached as
 * relatedError.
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

internal class KeepFromReplayRequest(
    private val clientConfig: RequestHelper,
    private val recordingId: String?,
    private val programName: String?,
    private val startTime: Long,
    private val endTime: Long,
) {

    suspend operator fun invoke(): Result<ScheduledRecordingInfoResponse?> {
        val service = NpvrServiceProvider.service
        // A null programName is sent as an empty string, and the start and end times are passed
        // through unchanged.
        val recording = ScheduledRecordingCreateRequest("KeepFromReplay", programName.orEmpty(), true, startTime, endTime)
        // A null recordingId is sent as an empty string.
        val call = service.createScheduledRecording(clientConfig.headers, recordingId.orEmpty(), recording)
        val retrofit = NpvrServiceProvider.retrofit
        val result: Result<ScheduledRecordingInfoResponse?> = try {
            val response = call.awaitResponse()
            val raw = response.raw()
            val code = raw.code
            val headers = raw.headers
            if (raw.isSuccessful) {
                val body = response.body()
                // Only the first value of each header name is kept, so a header that appears twice
                // shows up once in the Result.
                val headerMap = headers.toMultimap().mapValues { it.value.first() }
                if (ScheduledRecordingInfoResponse::class == Void::class) {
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
            throw e
        } catch (e: Throwable) {
            // Network, conversion and other exceptions all become Result.Error; they are not
            // HttpError, so the parsing step below skips them.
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
                        parsedError = converter.convert(error.errorBody as ResponseBody)
                    } catch (e: Throwable) {
                    }
                }
                // relatedError stays null when there is no error body or when the converter
                // throws, because that failure is swallowed.
                error.relatedError = parsedError
            }
        }
        return result
    }
}
