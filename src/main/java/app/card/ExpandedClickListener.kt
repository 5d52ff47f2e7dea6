package app.card

import android.view.View
import com.alrelio.raltetro.ui.card.ButtonsBarView
import com.alrelio.raltetro.ui.common.ActionButton
import com.alrelio.raltetro.ui.player.PlayerControlsView2
import com.alrelio.player.cast.ui.ExpandedControllerActivity
import app.moreinfo.CardActionsPresenter
import favourites.ui.ChannelListFragment

/** Click listener whose [kind] selects the action performed on [target]. */
  class ExpandedClickListener(val kind: Int, val target: Any) :
  View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        val this_ = target as ButtonsBarView
        this_.presenter.startPlayback(this_.context, false)
      }
      1 -> expandedControllerActions(target, v)
      2 -> actionButtonCallbackExecution(target, v)
      4 -> (target as PlayerControlsView2).callbackExt?.onBackToLiveClicked()
      else -> (target as ChannelListFragment).completeFocusNext()
    }
  }

  /**
   * Invoked when an action view (such as a button) is clicked
   */
  private fun actionButtonCallbackExecution(target: Any, v: View) {
    val this_ = target as CardActionsPresenter
    // Views that are not an ActionButton are ignored, as are buttons with no action.
    val button = v as? ActionButton ?: return
    val action = button.action
    if (action != null) {
      this_.actionCallbacks.invoke(action)
    }
  }

  /**
   * Toggles the mute of the controller's cast session, if the clicked view is clickable.
   */
  private fun expandedControllerActions(target: Any, v: View) {
    val this_ = target as ExpandedControllerActivity
    // Clicks on views that are not clickable are ignored.
    if (!v.isClickable) return
    // Without a cast session there is nothing to toggle.
    val castSession = this_.getCastSession() ?: return
    // An unmuted session is muted, a muted one unmuted.
    castSession.setMute(!castSession.isMute())
  }
}
