/*
 * Kinds 2 and 4 of ActionHandler: the TV player's audio-format status (on event.PlayerEvents) and the
 * session's logout on a failed login state (on session.SessionController and login.LoginStates). The
 * first commit declares none of those classes and nothing constructs ActionHandler with these kinds,
 * so this waits in unbuilt/ while ActionHandler builds without it.
 */
package app.bridge

import com.alrelio.raltetro.ui.player.tv.PlayerActivityForTelevision
import event.PlayerEvents
import app.login2.LoadState as LoginState
import login.LoginStates
import session.SessionController

class ActionHandlerAbsentParts(@JvmField val kind: Int, @JvmField val target: Any?) : kotlin.jvm.functions.Function1<Any?, Any?> {

  override fun invoke(argument: Any?): Any? {
    when (kind) {
      2 -> {
        val playerActivity = target as PlayerActivityForTelevision
        val audioFormat = argument as PlayerEvents.AudioFormat?
        val playerController = playerActivity.playerController
        // The status text comes from the controller, and a null value leaves the status unchanged.
        val statusText = playerController.mAudioFormat
        if (statusText != null) {
          playerController.setStatusText(statusText)
        }
        return Unit
      }
      4 -> {
        val sessionController = target as SessionController
        val state = argument as LoginState?
        if (state == LoginState.UNREGISTERED || state == LoginState.LOGIN_ERROR || LoginStates.isFailure(state)) {
          sessionController.setLoggedIn(false)
        }
        return Unit
      }
    }
    return null
  }
}
