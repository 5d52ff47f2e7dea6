package app.layout.sizes

import android.view.ContextThemeWrapper
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.resources11.LayoutIds
import app.ui2.ChannelOperation
import favourites.ui.ChannelBlockState
import tv.ui.FilteringChannelTileView

/**
 * Presenter of the channel tiles on the TV favourite, blocked and hidden channel screens: each tile
 * shows the icon of [state] and its activated background follows the channel's flag.
 */
class ChannelBlockSize(val state: ChannelBlockState) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(FilteringChannelTileView(ContextThemeWrapper(parent.context, parent.context.theme), LayoutIds.favorite_channel_item, state))

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        (viewHolder.view as FilteringChannelTileView).bindChannel(item as ChannelOperation)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
