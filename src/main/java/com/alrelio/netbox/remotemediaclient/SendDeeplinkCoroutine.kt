/*
 * Posts one deeplink string through the client's mediaService on the IO dispatcher and reports the
 * outcome to a suspend callback as a Boolean. The HTTP response is folded into a Result, and only
 * Result.Success maps to true. HTTP errors, empty bodies, caught exceptions and a null
 * mediaService end as false, and the callback then receives that value.
 */
package com.alrelio.netbox.remotemediaclient

import kotlin.collections.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.HttpError
import app.network.Result
import retrofit2.awaitResponse
import java.util.concurrent.CancellationException

internal class SendDeeplinkCoroutine(
    private val deeplink: String,
    private val callback: suspend (Boolean) -> Unit,
    private val client: RemoteMediaClient) {

    suspend fun invokeSuspend() {
        var response: Boolean
        try {
            response = withContext(Dispatchers.IO) {
                // The !! throws when mediaService is null, and the outer catch turns that into
                // false.
                val call = client.mediaService!!.postDeeplink(deeplink)
                try {
                    val httpResponse = call.awaitResponse()
                    val raw = httpResponse.raw()
                    val code = raw.code
                    val headers = raw.headers
                    if (raw.isSuccessful) {
                        val body = httpResponse.body()
                        // Keep a single value per header name
                        val headerMap = headers.toMultimap().mapValues { it.value.first() }
                        // Unit and Void are distinct classes, so this test is false and a 2xx
                        // reply with a null body becomes Result.Error.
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
                    throw e
                } catch (e: Throwable) {
                    Result.Error(e)
                }
            } is Result.Success<*>
        } catch (e : Exception) {
            timber.log.Timber.Forest.e(e, "sendDeeplink failed")
            response = false
        }
        // Runs after withContext has returned, so the callback executes on the caller's context
        // rather than on IO.
        callback(response)
    }
}
