/*
 * Sends an update for a scheduled series recording and turns the outcome into a Result, passing
 * the whole attempt to retry. Each attempt builds a request body from the series path and schedule
 * id, awaits the Retrofit call and maps the raw response. A successful response becomes a Success
 * with its body, status code and headers; a failed one becomes an Error holding an HttpError. When
 * that HttpError has an error body, the body is converted to NtgError and attached as
 * relatedError.
 */
package com.alrelio.raltetro.npvr.network

import com.alrelio.raltetro.base.network.NtgError
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.ResponseBody
import app.net.converter.PlatformApiHelper
import app.network.ErrorBody2
import app.network.HttpError
import app.network.Result
import retrofit2.awaitResponse
import app.retry.retry

internal class UpdateSeriesContinuation2(
    private val provider: PlatformApiHelper.RequestHelper,
    private val serviceId: String,
    private val seriesPath: String,
    private val scheduleId: String?
) {
    /**
     * The lambda builds a new request object on each attempt, so a fresh Retrofit Call is created
     * each time; a Retrofit Call can be executed only once.
     */
    suspend operator fun invoke(): Result<Void?> = retry {
        UpdateSeriesRequestContinuation(provider, serviceId, seriesPath, scheduleId)()
    }

    internal class UpdateSeriesRequestContinuation(
        private val provider: PlatformApiHelper.RequestHelper,
        private val serviceId: String,
        private val seriesPath: String,
        private val scheduleId: String?
    ) {
        suspend operator fun invoke(): Result<Void?> {
            val service = NpvrRepository.service
            val headers = provider.headers
            val data = ScheduledRecordingUpdateBody(seriesPath, null, scheduleId)
            val call = service.updateScheduledRecording(headers, serviceId, data)
            val retrofit = NpvrRepository.retrofit
            val result: Result<Void?> = try {
                val response = call.awaitResponse()
                val raw = response.raw()
                var code = raw.code
                // Only the first value of each header name is kept, so two headers with the same
                // name leave just the first in the map.
                var defs = raw.headers.toMultimap().mapValues { it.value.first() }
                if (raw.isSuccessful) Result.Success(response.body(), code, defs)
                else Result.Error(
                    HttpError(
                        raw.request.url.toString(),
                        raw.code,
                        raw.message,
                        response.errorBody(),
                        defs
                    )
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown before the Throwable catch below, which would otherwise
                // wrap coroutine cancellation in an Error result.
                throw e
            } catch (e: Throwable) {
                Result.Error(e)
            }
            if (result is Result.Error) {
                val error = result.exceptionOrNull()
                if (error is HttpError) {
                    var parsed: Any? = null
                    if (error.errorBody != null) {
                        // Passing null as the converter to skip asks Retrofit for the first
                        // registered converter that can read NtgError.
                        val converter = retrofit.nextResponseBodyConverter<NtgError>(null, NtgError::class.java, arrayOf())
                        try {
                            parsed = converter.convert(error.errorBody as ResponseBody)
                        } catch (e: Throwable) {
                            // An unreadable error body leaves the parsed error empty
                        }
                    }
                    // This stays null when there was no error body or when conversion threw.
                    error.relatedError = parsed as ErrorBody2?
                }
            }
            return result
        }
    }
}
