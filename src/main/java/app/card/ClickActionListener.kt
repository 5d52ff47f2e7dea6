/*
 * Dispatches clicks by kind: 0 starts a share job from a buttons bar, 1 forwards to a channel
 * list's filter listener, 5 opens a section view's section, and every other kind dismisses a
 * gamepad-choice dialog.
 */
package app.card

import android.view.View
import com.alrelio.raltetro.ui.card.ButtonsBarView
import com.alrelio.raltetro.ui.channellist.ChannelListView
import com.alrelio.raltetro.ui.section.SectionView
import app.gaming.ui.ChooseGamePadDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import card.requestShareJob

/** Click listener whose [kind] selects the action performed on [target]. */
class ClickActionListener(val kind: Int, val target: Any) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        val this_ = target as ButtonsBarView
        val presenter = this_.presenter
        val context = this_.context
        // Sharing needs the feed item, its location and a presenter scope, and if any is null the
        // click does nothing. The job runs on the Default dispatcher, off the main thread.
        presenter.feedItem?.let { item ->
          presenter.getFeedItemLocation()?.let { loc ->
            presenter.scope?.let { scope ->
              scope.launch(Dispatchers.Default) { presenter.requestShareJob(context, item, loc) }
            }
          }
        }
      }
      1 -> channelListViewActions(target)
      5 -> {
        val this_ = target as SectionView
        this_.section?.let { this_.presenter.openSection(it) }
      }
      else -> (target as ChooseGamePadDialog).dismiss()
    }
  }

  private fun channelListViewActions(target: Any) {
    val listener = (target as ChannelListView).filterListener
    listener?.onFilterClicked()
  }
}
