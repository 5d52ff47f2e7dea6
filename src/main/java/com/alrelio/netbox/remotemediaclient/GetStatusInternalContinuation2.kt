/*
 * Asks the control service for the current content info and maps the reply to a player state. The
 * HTTP response is first wrapped in a Result; on success the playback type picks the activity and
 * the media speed picks Paused, Playing or Trickplay. An HTTP error, an empty body or a caught
 * exception all end as Unavailable.
 */
package com.alrelio.netbox.remotemediaclient

import com.alrelio.player.common.PlayerStatus
import app.network.HttpError
import app.network.Result
import java.util.concurrent.CancellationException
import retrofit2.awaitResponse

@PublishedApi()
internal suspend fun getStatusInternal(client: RemoteMediaClient): PlayerStatus.State {
  // This runs before the try, so a failure here reaches the caller instead of becoming
  // Unavailable.
  val __call = client.controlService!!.getCurrentContentInfo()
  val res = try {
    val __res = __call.awaitResponse()
    val __raw = __res.raw()
    val __rawHeaders = __raw.headers
    val __headers = __rawHeaders.toMultimap().mapValues { it.value.first() }
    when {
      __raw.isSuccessful -> {
        val __body = if (Info::class == Void::class) {
          __res.body()
        } else {
          __res.body() ?: return@getStatusInternal PlayerStatus.State.Unavailable
        }
        @Suppress("UNCHECKED_CAST")
        Result.Success(__body, __raw.code, __headers)
      }
      else -> {
        val url = __raw.request.url.toString()
        val code = __raw.code
        val status = __raw.message
        val error = __res.errorBody()
        Result.Error(HttpError(url, code, status, error, __headers))
      }
    }
  } catch (e: CancellationException) {
    // Cancellation is rethrown so the coroutine stops rather than reporting Unavailable.
    throw e
  } catch (e: Throwable) {
    Result.Error(e)
  }

  if (res is Result.Success) {
    val type = res.data?.type

    val activity = when (type) {
      PlaybackType.APP -> PlayerStatus.Activity.APP
      PlaybackType.TIMESHIFT -> PlayerStatus.Activity.TIMESHIFT
      PlaybackType.LIVE -> PlayerStatus.Activity.LIVE
      else -> PlayerStatus.Activity.UNKNOWN
    }

    // Speed 0 gives Paused and 1 gives Playing; any other value, such as 2 or a missing speed,
    // gives Trickplay.
    return when (res.data?.mediaInfo?.speed) {
      0 -> PlayerStatus.State.Paused(activity)
      1 -> PlayerStatus.State.Playing(activity)
      else -> PlayerStatus.State.Trickplay(activity)
    }
  }
  return PlayerStatus.State.Unavailable
}
