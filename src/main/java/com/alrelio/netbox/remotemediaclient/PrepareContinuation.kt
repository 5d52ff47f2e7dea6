/*
 * Reports success to the callback at once without doing any work.
 */
package com.alrelio.netbox.remotemediaclient

suspend fun RemoteMediaClient.prepare(callback: PrepareCallback) {
  callback(true)
}
