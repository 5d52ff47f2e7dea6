/*
 * Always reports false to the callback; no request is sent.
 */
package com.alrelio.netbox.remotemediaclient

@Suppress("UNUSED_PARAMETER")
suspend fun RemoteMediaClient.playRecording(
    recordingId: String,
    callback: (Boolean) -> Unit,
) {
  callback(false)
}
