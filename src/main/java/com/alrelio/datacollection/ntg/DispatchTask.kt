/*
 * Runs one of several deferred actions when a timer fires, using kind to choose the action and
 * casting target to the type that action needs. The secondary constructor builds the player-state
 * variant from a lambda, while the other kinds pass their receiver directly.
 */
package com.alrelio.datacollection.ntg

import android.view.View
import com.alrelio.raltetro.ui.player.tv.PlayerTimeView
import com.alrelio.raltetro.ui.section.SectionView2
import app.companion.CastSessionManager
import android.text.format.DateFormat
import android.widget.TextView
import com.alrelio.raltetro.R.id as ViewIds
import java.util.Date
import java.util.TimerTask

class DispatchTask : TimerTask {

    // Selects which action run() performs on target.
    @JvmField
    val kind: Int

    /**
     * The runtime type of the receiver must match kind, or the cast inside run() throws
     * ClassCastException.
     */
    @JvmField
    val target: Any

    constructor(kind: Int, receiver: Any) : super() {
        this.kind = kind
        this.target = receiver
    }

    constructor(action: () -> PlayerStateReporter.PlayerState?) : this(KIND_PLAYER_STATE, action)

    override fun run() {
        when (kind) {
            KIND_PLAYER_STATE -> {
                val state: PlayerStateReporter.PlayerState? =
                    (target as () -> Any?).invoke() as PlayerStateReporter.PlayerState?
                PlayerStateReporter.sendPlayerState(state, null)
            }
            KIND_PLAYER_TIME_TICK -> {
                val view: View = target as PlayerTimeView
                // TimerTask runs on the timer's thread, so the view update is posted to the UI
                // thread; getTimeFormat follows the device's 12/24-hour setting.
                view.post {
                    view.findViewById<TextView>(ViewIds.time_view).text =
                        DateFormat.getTimeFormat(view.context).format(Date())
                }
            }
            KIND_CAST_CONNECT_TIMEOUT -> {
                val controller: CastSessionManager.CastSessionController =
                    target as CastSessionManager.CastSessionController
                controller.onConnectTimeout()
            }
            else -> {
                // Any kind not matched above, including unknown values, lands here.
                SectionView2.cancelTileTimers(target as SectionView2)
            }
        }
    }

    private companion object {
        const val KIND_CAST_CONNECT_TIMEOUT = 2
        const val KIND_PLAYER_STATE = 0
        const val KIND_PLAYER_TIME_TICK = 1
    }
}
