package app.ui5

import app.observable.Sender
import app.player2.PlayerData
import app.tile.TileData
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.LocationContext
import com.alrelio.raltetro.base.data.model.createItemContext
import com.alrelio.raltetro.ui.custom.PictureInGraphic

/**
 * Refreshes the graphic's tile on each sender change; skipped without a location context or feed
 * item.
 */
class FeedItemUpdateListener(val graphic: PictureInGraphic) : Sender.Listener() {
	override fun onSenderChanged(what: Int, sender: Sender) {
		// Throws if registered on any sender other than PlayerData.
		var channel = sender as PlayerData
		val liveChannelMenu: LocationContext? = channel.locationContext
		if (liveChannelMenu != null) {
			val feedItem: FeedItem? = liveChannelMenu.feedItem
			if (feedItem != null) {
				val itemContext: TileData = channel.channel.createItemContext(feedItem)
				val pip: PictureInGraphic = graphic
				// Only push the tile to the binding when it actually changed
				if (itemContext != pip.binding.tile) {
					pip.binding.updateTile(itemContext)
				}
			}
		}
	}
}
