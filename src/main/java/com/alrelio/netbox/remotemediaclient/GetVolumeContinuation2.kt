/*
 * Fetches the volume from the control service and turns it into a RemoteMediaClient.Volume,
 * wrapping the HTTP reply in a Result first. An HTTP error, an empty body or a caught exception
 * yields Volume(0, false), and a missing volume or muted field falls back to 0 or false.
 */
package com.alrelio.netbox.remotemediaclient

import app.network.HttpError
import app.network.Result
import java.util.concurrent.CancellationException
import retrofit2.awaitResponse

@PublishedApi()
internal suspend fun getVolume(client: RemoteMediaClient): RemoteMediaClient.Volume {
  val __call = client.controlService!!.getVolume()
  val res = try {
    val __res = __call.awaitResponse()
    val __raw = __res.raw()
    val __rawHeaders = __raw.headers
    // Only the first value of each header name is kept.
    val __headers = __rawHeaders.toMultimap().mapValues { it.value.first() }
    when {
      __raw.isSuccessful -> {
        val __body = if (VolumeInternal::class == Void::class) {
          __res.body()
        } else {
          __res.body() ?: return@getVolume RemoteMediaClient.Volume(0, false)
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
    // Cancellation is rethrown; every other throwable becomes a Result.Error below.
    throw e
  } catch (e: Throwable) {
    Result.Error(e)
  }

  return when (res) {
    is Result.Success -> RemoteMediaClient.Volume(res.data?.volume ?: 0, res.data?.muted ?: false)
    is Result.Error -> RemoteMediaClient.Volume(0, false)
  }
}
