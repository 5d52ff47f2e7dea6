package com.alrelio.netbox.remotemediaclient

import app.player.PlayRecordingCoroutine

@Suppress("UNUSED_PARAMETER")
suspend fun RemoteMediaClient.playRecording(
    recordingId: String,
    callback: PlayRecordingCoroutine,
) {
  // Always reports false; recordingId is ignored and no request is made.
  callback(false)
}
