/*
 * Chooses an action by kind: 0 asks for confirmation before a recording delete, 4 forwards a
 * restart click to the player controls' callback, and any other kind saves favourite channel
 * choices and then dispatches a back press.
 */
package app.card

import android.view.View
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.ui.card.ButtonsBarView
import com.alrelio.raltetro.ui.player.PlayerControlsView2
import com.alrelio.raltetro.ui.settings.channels.FavoriteChannelsActivity
import app.home.ConfirmDialogBuilder as ConfirmDialog
import dialogs.DialogClickListener
import com.alrelio.raltetro.favouritechannel.network.ChannelsRequest as ChannelsDataRequest
import app.resources11.StringIds2
import org.greenrobot.eventbus.EventBus as c_2
import events.ChannelsChangedEvent

/** Click listener whose [kind] selects the action performed on [target]. */
class FavoriteClickListener(val kind: Int, val target: Any) :
  View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        val this_ = target as ButtonsBarView
        val dialog = ConfirmDialog(this_.context)
        dialog.setTitleRes(StringIds2.s_record_delete_confirmation_title)
        dialog.setMessageRes(StringIds2.s_record_delete_confirmation_message)
        dialog.setCancelButton(null)
        // Confirming runs DialogClickListener kind 2 with this buttons bar as its target.
        dialog.setOkButton(DialogClickListener(2, this_))
        dialog.show()
      }
      4 -> (target as PlayerControlsView2).callbackExt?.onRestartClicked()
      else -> channelsActivityActions(target)
    }
  }

  private fun channelsActivityActions(target: Any) {
    val this_ = target as FavoriteChannelsActivity
    // Changes are saved only when isSelectionIncomplete is true, but the back press below is
    // dispatched in either case.
    if (this_.isSelectionIncomplete()) {
      // Favourite channels are added and the rest removed, and channels without a channelId are
      // dropped by mapNotNull.
      ChannelListManager.addFavourites(this_.channels
        .filter { it.isFavourite }
        .mapNotNull { it.item.channelId }
      )
      ChannelListManager.removeFavourites(this_.channels
        .filter { !it.isFavourite }
        .mapNotNull { it.item.channelId }
      )
      val store = ChannelListManager.store
      // After both lists change, the store's current snapshot is sent as a request, and then a
      // ChannelsChangedEvent is posted on the default EventBus.
      store.fetch(ChannelsDataRequest(store.snapshot(), store.keyIndex))
      c_2.getDefault().post(ChannelsChangedEvent())
    }
    this_.onBackPressedDispatcher.onBackPressed()
  }
}
