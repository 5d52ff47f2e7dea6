/*
 * Toggles and draws the favourite state of a channel tile. toggleFavourite flips the flag on the
 * ChannelOperation, repaints the card through applyTileState, and posts a FavouriteChannelUpdated
 * event on the default EventBus. applyTileState picks the activated or normal background color
 * from the flag and updates the favourite icon. The binder instance is kept in a SingletonHolder
 * built from TileFactory.
 */
package app.ui2

import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.common.SingletonHolder
import app.resources11.ColorResources
import app.resources11.ResourceIds
import com.alrelio.raltetro.ui.channellist.tv.custom.CustomAppCompatImageView
import events.FavouriteChannelUpdated

class ChannelTileBinder {
    class BinderSingleton(factory: (Unit) -> ChannelTileBinder) :
        SingletonHolder<ChannelTileBinder, Unit>(factory)

    companion object {
        @JvmField val holder: BinderSingleton = BinderSingleton(TileFactory)

        @JvmStatic
        fun toggleFavourite(view: View, channel: ChannelOperation)
        {
            channel.isFavourite = !channel.isFavourite
            applyTileState(view as CardView, channel)
            org.greenrobot.eventbus.EventBus.getDefault().post(FavouriteChannelUpdated(channel.channel))
        }

        @JvmStatic
        @JvmName("bindFavouriteTile")
        fun applyTileState(view: CardView, channel: ChannelOperation) {
            view.setCardBackgroundColor(
                ContextCompat.getColor(view.context,
                    if (channel.isFavourite)
                        ColorResources.color_tile_background_activated
                    else
                        ColorResources.color_tile_background))
            // The icon update is posted to the view's queue, so it runs later on the UI thread,
            // after the background color is already set.
            view.findViewById<CustomAppCompatImageView>(ResourceIds.tile_favourite_image).apply { post { setFavourite(channel.isFavourite) } }
        }
    }
}
