/*
 * Chooses an action by kind: 0 opens recording options from a buttons bar, 1 forwards a close
 * click to a channel list's listener if one is set, and 7 calls updateControls(false) on the
 * player controls. Other kinds do nothing.
 */
package app.card

import android.view.View
import com.alrelio.raltetro.ui.card.ButtonsBarView
import com.alrelio.raltetro.ui.channellist.ChannelListView
import com.alrelio.raltetro.ui.player.PlayerControlsView2

/** Click listener whose [kind] selects the action performed on [target]. */
class OptionClickListener(val kind: Int, val target: Any) :
  View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        val this_ = target as ButtonsBarView
        val presenter = this_.presenter
        presenter.openRecordingOptions(this_.context)
      }
      1 -> {
        val this_ = target as ChannelListView
        val closeListener = this_.closeListener
        closeListener?.onCloseClicked()
      }
      7 -> (target as PlayerControlsView2).updateControls(false)
    }
  }

}
