/*
 * Sets the device volume to a given integer through the client's controlService, running the
 * request on the IO dispatcher. The response is classified into Result.Success or Result.Error in
 * the same way as the other request wrappers, but the block returns Unit, so callers get no
 * outcome. Exceptions outside that classification are logged as errors, and a missing service only
 * logs a warning.
 */
package com.alrelio.netbox.remotemediaclient

import kotlin.collections.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.HttpError
import app.network.Result
import retrofit2.awaitResponse
import java.util.concurrent.CancellationException

internal class SetVolumeCoroutine(private val volume: Int, private val client: RemoteMediaClient) {

    suspend fun invokeSuspend() {
        if(client.controlService != null) {
            try {
                withContext(Dispatchers.IO) {
                    // The value goes out unchanged as the volume query parameter, with no range
                    // check here.
                    val call = client.controlService.setVolume(volume)
                    // The result is built but not used
                    try {
                        val httpResponse = call.awaitResponse()
                        val raw = httpResponse.raw()
                        val code = raw.code
                        val headers = raw.headers
                        if (raw.isSuccessful) {
                            val body = httpResponse.body()
                            // Keep a single value per header name
                            val headerMap = headers.toMultimap().mapValues { it.value.first() }
                            // This is false for Unit versus Void, so an empty 2xx body falls
                            // through to the "body is empty" error.
                            if (Unit::class == Void::class) {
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
                                httpResponse.errorBody(),
                                headers.toMultimap().mapValues { it.value.first() }
                            )
                            Result.Error(httpError)
                        }
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown rather than turned into Result.Error, so the
                        // outer catch logs it.
                        throw e
                    } catch (e: Throwable) {
                        Result.Error(e)
                    }
                    // Makes the withContext block yield Unit whatever the Result was.
                    Unit
                }
            } catch (e: Exception) {
                timber.log.Timber.Forest.e(e)
            }
        } else {
            timber.log.Timber.Forest.w("setVolume() called but service is null")
        }
    }
}
