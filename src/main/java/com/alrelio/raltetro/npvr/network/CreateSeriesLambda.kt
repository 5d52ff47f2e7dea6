/*
 * Sends one POST that creates a "Series" scheduled recording and reports the outcome as a Result
 * instead of throwing. The request goes through the shared NpvrServiceProvider service with the
 * owner's headers. The response becomes a Success carrying body, status and first-value headers,
 * or an Error. For HTTP failures, the error body is then decoded into an NtgError with the shared
 * Retrofit converters and attached to the HttpError. Coroutine cancellation is rethrown, and every
 * other throwable becomes Result.Error.
 */
package com.alrelio.raltetro.npvr.network

import app.network.ApiError
import app.network.HttpError
import app.network.Result
import com.alrelio.raltetro.npvr.network.NpvrRepository as NpvrServiceProvider
import com.alrelio.raltetro.base.network.NtgError
import app.net.converter.PlatformApiHelper.RequestHelper
import okhttp3.ResponseBody
import retrofit2.awaitResponse
import java.util.concurrent.CancellationException

/**
 * Each invoke builds a new Call, so invoking the same instance again sends the request again with
 * the same fields.
 */
@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
internal class CreateSeriesLambda(
    private val owner: RequestHelper,
    private val url: String,
    private val title: String,
    private val enabled: Boolean,
    private val fromUtc: Long,
    private val toUtc: Long,
    private val channel: String
) : suspend () -> Result<ScheduledRecordingInfoResponse> {

    override suspend operator fun invoke(): Result<ScheduledRecordingInfoResponse> {
        // The kind is fixed to the literal "Series", and the last two request fields are always
        // sent as null.
        val call = NpvrServiceProvider.service.createScheduledRecordingInfo(
            owner.headers,
            url,
            ScheduledRecordingCreateRequest(
                "Series",
                title,
                enabled,
                fromUtc,
                toUtc,
                channel,
                null,
                null
            )
        )
        val retrofit = NpvrServiceProvider.retrofit

        val result: Result<ScheduledRecordingInfoResponse> = try {
            val response = call.awaitResponse()
            if (response.isSuccessful) {
                val body = response.body()
                // Each header keeps only its first value, so a repeated header such as two
                // Set-Cookie lines loses all but one.
                val headers = response.headers().toMultimap().mapValues { it.value.firstOrNull() }
                // The response type is never Void, so a successful response with a null body
                // always reaches the next branch and becomes an Error.
                if (ScheduledRecordingInfoResponse::class == Void::class) {
                    Result.Success(body, response.code(), headers)
                } else if (body == null) {
                    Result.Error(Exception("body is empty"))
                } else {
                    Result.Success(body, response.code(), headers)
                }
            } else {
                Result.Error(
                    HttpError(
                        response.raw().request.url.toString(),
                        response.code(),
                        response.message(),
                        response.errorBody(),
                        response.headers().toMultimap().mapValues { it.value.firstOrNull() }
                    )
                )
            }
        } catch (cause: CancellationException) {
            // Rethrowing keeps cancellation of the calling coroutine working; the Throwable branch
            // below would otherwise swallow it as a Result.Error.
            throw cause
        } catch (cause: Throwable) {
            Result.Error(cause)
        }

        // Parse the error body of an HTTP failure into an NtgError; parse failures are ignored
        if (result is Result.Error) {
            val error = result.exception
            if (error is HttpError) {
                var errorData: Any? = null
                if (error.errorBody != null) {
                    // With a null skipPast, Retrofit searches its converter factories from the
                    // start for one that can produce NtgError.
                    val converter = retrofit.nextResponseBodyConverter<NtgError>(
                        null,
                        NtgError::class.java,
                        emptyArray<Annotation>()
                    )
                    try {
                        errorData = converter.convert(error.errorBody as ResponseBody)
                    } catch (cause: Throwable) {
                    }
                }
                // relatedError is always overwritten: it stays null when there is no error body or
                // when decoding threw.
                error.relatedError = errorData as ApiError?
            }
        }
        return result
    }

}
