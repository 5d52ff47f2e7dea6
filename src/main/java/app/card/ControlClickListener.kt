/*
 * Chooses an action by kind: 0 starts buttons-bar playback with the flag true, 3 reports a
 * display-card click to the player callback if one is set, and any other kind dismisses a
 * game-starting dialog.
 */
package app.card

import android.view.View
import com.alrelio.raltetro.ui.card.ButtonsBarView
import com.alrelio.raltetro.ui.player.PlayerControlsView2
import app.gaming.ui.GameStartingDialog

/** Click listener whose [kind] selects the action performed on [target]. */
class ControlClickListener(val kind: Int, val target: Any) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> (target as ButtonsBarView).let { it.presenter.startPlayback(it.context, true) }
      3 -> (target as PlayerControlsView2).callbackExt?.onDisplayCardClicked()
      else -> (target as GameStartingDialog).dismiss()
    }
  }
}
