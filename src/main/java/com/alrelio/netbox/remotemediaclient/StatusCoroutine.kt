/*
 * Fetches the player state once through getStatus2, stores it on the client, offers it to a flow
 * producer without suspending, and then waits five seconds.
 */
package com.alrelio.netbox.remotemediaclient

import com.alrelio.player.common.PlayerStatus
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay

internal class StatusCoroutine(private val client: RemoteMediaClient) {

    suspend fun invokeSuspend(subscriber: ProducerScope<PlayerStatus.State>) {
        client.playerState = client.getStatus2()
        subscriber.trySend(client.playerState)
        delay(5000)
    }
}
