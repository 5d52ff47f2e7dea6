package com.alrelio.raltetro.ui.player.tv

/** The actions that the TV player's controls can offer. */
object PlayerActions {
    enum class ControlType {
        TYPE_SCHEDULE_RECORDING,
        TYPE_DELETE_BUTTON,
        TYPE_CLOSED_CAPTION,
        TYPE_MORE_INFO,
        TYPE_START_OVER,
        TYPE_BACK_TO_LIVE,
        TYPE_NEXT_EPISODE,
    }
}
