/*
 * Chooses an action by kind: 0 asks a buttons bar's presenter to record, and 5 moves to the next
 * episode. Other kinds do nothing.
 */
package app.card

import android.view.View
import com.alrelio.raltetro.ui.card.ButtonsBarView
import com.alrelio.raltetro.ui.player.PlayerControlsView2

/** Click listener whose [kind] selects the action performed on [target]. */
class PlayerClickListener(val kind: Int, val target: Any) :
  View.OnClickListener {
  override fun onClick(v: View) {
    when(kind) {
      0 -> {
        val this_ = target as ButtonsBarView
        this_.presenter.requestRecording(this_.context)
      }

      5 -> {
        val controls = (target as PlayerControlsView2)
        // All four visibility flags are passed as false before the next-episode callback is
        // notified.
        controls.setControlsVisibility(false, false, false, false)
        controls.callbackExt?.onNextEpisodeClicked()
      }
    }
  }
}
