/*
 * Starts a live channel on the IO dispatcher and tells the callback whether the request ended as a
 * Result.Success.
 */
package com.alrelio.netbox.remotemediaclient

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.events.Logger2 as Logger
import app.network.Result

suspend fun RemoteMediaClient.playLive(
    mediaId: String,
    mediaIndex: Int,
    callback: PlayLiveCallback,
) {
  val success = try {
    withContext(Dispatchers.IO) {
      playLiveResult(this@playLive, mediaId, mediaIndex)
    } is Result.Success<*>
  } catch (e: CancellationException) {
    // Cancellation propagates, so the callback is not invoked for a cancelled call.
    throw e
  } catch (e: Exception) {
    // Any other exception is logged and reported to the callback as false.
    Logger.error(e, "playLive failed")
    false
  }
  callback.invoke(success)
}
