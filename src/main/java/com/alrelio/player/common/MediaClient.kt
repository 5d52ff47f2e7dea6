package com.alrelio.player.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

/**
 * A player on another device (the set-top box) that the app drives: it is told what to play and
 * reports its state. Each request answers through its callback, true when the device took it.
 */
interface MediaClient {
    sealed class State {
        object Idle : State()
        object Connecting : State()
        object Ready : State()
        object Paused : State()
    }

    fun prepare(callback: (Boolean) -> Unit)

    fun isPlaying(): Boolean

    fun playLive(metadata: Player2.DrmInfo, url: String, cachingMilliSeconds: Int, programs: List<JSONObject>, callback: (Boolean) -> Unit)

    fun playRecording(metadata: Player2.DrmInfo, callback: (Boolean) -> Unit)

    /** The device's state, polled on [dispatcher] while collected. */
    fun stateFlow(dispatcher: CoroutineDispatcher): Flow<State>
}
