/*
 * True only when updateState returns Playing; Paused, Trickplay and Unavailable give false.
 */
package com.alrelio.netbox.remotemediaclient

import com.alrelio.player.common.PlayerStatus

@PublishedApi()
internal suspend fun isPlaying(client: RemoteMediaClient): Boolean {
  return RemoteMediaClient.updateState(client) is PlayerStatus.State.Playing
}
