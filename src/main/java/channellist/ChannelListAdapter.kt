package channellist

import android.view.View
import android.view.ViewGroup
import app.channellist.PlayerView2
import app.recycler.BaseItemAdapter
import app.recycler.ModelViewHolder
import app.ui2.FeedItemListener
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.ui.channellist.ChannelListTileView

class ChannelListAdapter(
    layoutRes: Int,
    private val channelListPresenter: PlayerView2,
    private val tileIndex: Int,
    private val onClickListener: FeedItemListener,
) : BaseItemAdapter<Channel>(layoutRes) {

    /** How many rows stand above the first channel row; an Up press within them goes to [onUpFromTop]. */
    var topRowCount = 0

    /** Called on an Up press within the top rows; its result tells whether the key was used. */
    var onUpFromTop: () -> Boolean = { false }

    init {
        // Stable ids let the list keep each tile's identity across data changes.
        setHasStableIds(true)
    }

    override fun inflateItemView(group: ViewGroup, layoutRes: Int): View {
        // The cast requires layoutRes to inflate a ChannelListTileView, or it throws.
        return (super.inflateItemView(group, layoutRes) as ChannelListTileView)
            .also {
                it.setTileOnClickListener(onClickListener)
                // Every newly inflated tile starts scrolled to the same tileIndex.
                it.channelListTilePresenter.scrollToPosition(tileIndex)
            }
    }

    override fun onBindViewHolder(holder: ModelViewHolder<Channel>, position: Int) {
        super.onBindViewHolder(holder, position)
        val channelListTilePresenter =
            (holder.itemView as ChannelListTileView).channelListTilePresenter
        // Paired with hideScreen in onViewRecycled, so each bound tile is shown once and hidden
        // when reused.
        channelListPresenter.showScreen(channelListTilePresenter)
    }

    override fun onViewRecycled(holder: ModelViewHolder<Channel>) {
        super.onViewRecycled(holder)
        val channelListTilePresenter =
            (holder.itemView as ChannelListTileView).channelListTilePresenter
        channelListPresenter.hideScreen(channelListTilePresenter)
    }
}
