/*
 * Reacts to a change on a PlayerData sender by building a tile from its channel and current feed
 * item and handing it to the graphic's binding.
 */
package app.ui5

import androidx.databinding.Observable
import app.player2.PlayerData
import app.tile.TileData
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.createItemContext
import com.alrelio.raltetro.ui.custom.PictureInGraphic

class FeedItemUpdateListener(val graphic: PictureInGraphic) : Observable.OnPropertyChangedCallback() {
	override fun onPropertyChanged(sender: Observable?, what: Int) {
		// Every property id is handled the same way, and the sender must be PlayerData or the cast
		// throws.
		var channel = sender as PlayerData
		val liveChannelMenu: FeedItemLocationContext? = channel.locationContext
		// A missing location context or feed item leaves the binding untouched.
		if (liveChannelMenu != null) {
			val feedItem: FeedItem? = liveChannelMenu.feedItem
			if (feedItem != null) {
				val itemContext: TileData = createItemContext(channel.channel, feedItem)
				val pip: PictureInGraphic = graphic
				// Only push the tile to the binding when it actually changed
				if (itemContext != pip.binding.item) {
					pip.binding.setItem(itemContext)
				}
			}
		}
	}
}
