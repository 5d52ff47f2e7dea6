package com.alrelio.player.common

/** What a remote player reports it is doing. */
object PlayerStatus {

    enum class Activity { APP, TIMESHIFT, LIVE, UNKNOWN }

    sealed class State {
        object Unavailable : State()
        data class Paused(val activity: Activity) : State()
        data class Playing(val activity: Activity) : State()
        data class Trickplay(val activity: Activity) : State()
    }
}
