/*
 * Runs one of four actions on an untyped target, chosen by kind: applying insets to a card
 * fragment's content view, opening gamepad settings from a dialog's activity, saving a bookmark
 * timestamp for a feed item into the playing-status store, or testing a widget's tracked status.
 * The target and argument are cast to the type each kind expects, so a mismatched pair throws
 * ClassCastException. Kinds 0 to 2 return Unit, and every other kind returns a Boolean.
 */
package app.card

import com.alrelio.raltetro.base.data.model.PlayingStatus
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import quavarex.QuavaRexManager as PlayingStatusRepository
import app.common.EdgeToEdge
import app.home.WidgetData
import history.QuavaRexRequest
import app.gaming.GamingSingleton as ActionHandlers
import app.gaming.ui.ChooseGamePadDialog
import avenues.WidgetStatusTracker
import kotlin.jvm.functions.Function1
import app.feed10.ProgramDetailsFormatter.formatFloorDate as formatTimestamp

/** Callback whose [kind] selects the action performed on [target] with the given argument. */
class ActionCallback(val kind: Int, val target: Any) :
  Function1<Any?, Any> {
  override fun invoke(p1: Any?): Any {
    return when (kind) {
      0 -> {
        EdgeToEdge.applyInsets((target as CardFragment).getContentView())
        Unit
      }
      1 -> {
        onEnableGamepadClickListener(target)
        Unit
      }
      2 -> {
        val context = target as FeedItemLocationContext
        val timeStamp = p1 as String
        val item = context.feedItem
        val location = context.locationRef
        val repository = PlayingStatusRepository.getInstance()
        val id = item.id
        val locationId = location.id
        val locationType = location.type
        val store = repository.store
        // An item without an id is skipped, which leaves the store unchanged.
        if (id != null) {
          val now = formatTimestamp(System.currentTimeMillis(), 0L)
          // Reuses the stored status for this id so its other fields are kept, or starts a new one
          // when none is stored yet.
          val status = store.snapshot()[id] as PlayingStatus? ?: PlayingStatus(id)
          status.setLocation(locationId, locationType)
          status.setBookmark(timeStamp, now)
          // The status is written to the store before a request carrying it and the store's key
          // index is passed to fetch.
          store.put2(status, status.id)
          store.fetch(QuavaRexRequest(id, status, store.keyIndex))
        }
        Unit
      }
      else -> {
        val data = p1 as WidgetData<*>
        val status = (target as WidgetStatusTracker).statuses[data.widget.id]
        (status ?: WidgetStatusTracker.WidgetStatus.WIDGET_STATUS_IDLE)
          .compareTo(WidgetStatusTracker.WidgetStatus.WIDGET_STATUS_STARTED) >= 0
      }
    }
  }

  /**
   * Opens the gamepad settings from the activity of the given dialog.
   */
  private fun onEnableGamepadClickListener(target: Any) {
    val this_ = target as ChooseGamePadDialog
    ActionHandlers.openGamepadSettings(this_.requireActivity())
  }
}
