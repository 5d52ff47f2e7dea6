/*
 * Deletes a recording by URL, running the request inside retry. Each time the block runs, it
 * builds a fresh Retrofit call and reads the current session headers, since a Retrofit Call cannot
 * be executed twice. The response maps to Success for a successful status, HttpError for other
 * statuses, or Error for other throwables. An HttpError also has its body converted to NtgError
 * and attached as relatedError.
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

suspend fun deleteRecordingAsync (
    session: PlatformApiHelper.RequestHelper,
    id: String
): Result<Void?> {
    return retry {
        val retrofit = NpvrRepository.retrofit
        val requestHeaders = session.headers
        val call = NpvrRepository.service.deleteRecording(headers = requestHeaders, url = id)

        val result: Result<Void?> = try {
        val response = call.awaitResponse()
        val headersMap = response.headers().toMultimap().mapValues { it.value.first() }
        if (response.isSuccessful) {
            // With Void as the type this comparison is true, so any successful response becomes
            // Success whatever its body, and the empty-body branch is not taken.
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
        // Cancellation is rethrown out of the retry block instead of becoming an Error result.
        throw e
    } catch (e: Throwable) {
        Result.Error(e)
    }

    when (result) {
        is Result.Success -> {
            // Returns from the retry block only, not from the function; whatever retry returns is
            // what deleteRecordingAsync returns.
            return@retry result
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
                e.relatedError = errorJson
            }
        }
    }
    // The block's value in the Error case, carrying relatedError when the failure was an
    // HttpError.
    result
    }
}
