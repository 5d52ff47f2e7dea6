/*
 * Sends the zap request for a channel and wraps the outcome in a Result. A 2xx reply becomes
 * Success, any other status becomes an HttpError carrying the URL, code, message, error body and
 * headers, and a thrown exception becomes an Error.
 */
package com.alrelio.netbox.remotemediaclient

import app.network.HttpError
import app.network.Result
import java.util.concurrent.CancellationException
import retrofit2.awaitResponse

@PublishedApi()
internal suspend fun playLiveResult(client: RemoteMediaClient, mediaId: String, mediaIndex: Int): Result<Unit> {
  val __call = client.controlService!!.zapChannel(mediaId, mediaIndex)
  return try {
    val __res = __call.awaitResponse()
    val __raw = __res.raw()
    val __rawHeaders = __raw.headers
    val __headers = __rawHeaders.toMultimap().mapValues { it.value.first() }
    when {
      __raw.isSuccessful -> {
        // Unit is never Void, so a successful reply with a null body returns an Error whose
        // message is "body is empty".
        val __body: Unit? = if (Unit::class == Void::class) {
          __res.body()
        } else {
          __res.body() ?: return Result.Error(Exception("body is empty"))
        }
        @Suppress("UNCHECKED_CAST")
        Result.Success(__body, __raw.code, __headers)
      }
      else -> {
        val url = __raw.request.url.toString()
        val code = __raw.code
        val status = __raw.message
        val raw = __res.errorBody()
        Result.Error(HttpError(url, code, status, raw, __headers))
      }
    }
  } catch (e: CancellationException) {
    throw e
  } catch (e: Throwable) {
    Result.Error(e)
  }
}
