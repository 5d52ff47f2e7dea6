/*
 * Binds EPG program items and keeps the contract's tile presenters in step with the views. A
 * view's presenter is added each time the view is bound and removed when the view is recycled.
 */
package epg.channel

import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.ui.epg.ChannelEpgItemView
import app.recycler.BaseItemAdapter
import app.recycler.ModelViewHolder
import epg.ChannelListContract

/**
 * For showing an item inside the channel epg.
 */
class EpgItemAdapter(modelId: Int,
                     private val tilePresenter: ChannelListContract) : BaseItemAdapter<FeedItem>(modelId) {

    init {
        setHasStableIds(true)
    }

    /**
     * The presenter is registered before super binds the item, so it is already tracked when the
     * view receives its data.
     */
    override fun onBindViewHolder(holder: ModelViewHolder<FeedItem>, position: Int) {
        val channelEpgItemView = holder.itemView as ChannelEpgItemView
        channelEpgItemView.apply {
            tilePresenter.addTilePresenter(getEpgTilePresenter())
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: ModelViewHolder<FeedItem>) {
        super.onViewRecycled(holder)
        val channelEpgItemView = holder.itemView as ChannelEpgItemView
        channelEpgItemView.apply {
            tilePresenter.removeTilePresenter(getEpgTilePresenter())
        }
    }

}
