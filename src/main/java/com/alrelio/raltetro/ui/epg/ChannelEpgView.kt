/*
 * Shows one channel's programme list: its logo, a vertical RecyclerView of feed items and a
 * loading view, while acting as the view for its ChannelEpgPresenter. showItems attaches this view
 * to the presenter and registers the presenter on the default EventBus once. For a new channel it
 * clears the time range and asks the list presenter to load the selected day; for the same channel
 * it only redraws the rows. setEpgPresenter must run before setItems or showEmpty, since both
 * dereference the adapter with !!. onLoadComplete detaches and unregisters the presenter.
 */
package com.alrelio.raltetro.ui.epg

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.ui.common.ChannelLogoView
import epg.ChannelEpgPresenter
import epg.ChannelListContract
import epg.EpgTileView
import epg.EpgTileView.TileItemsView
import epg.channel.EpgItemAdapter
import org.greenrobot.eventbus.EventBus as c_2
import app.mvp.view.FeedView
import com.alrelio.raltetro.R.dimen as DimensionResources
import app.resources11.LayoutIds
import com.alrelio.raltetro.R.id as ResourceIds
import app.dialogs.setVisible
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class ChannelEpgView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    FeedView<Channel>, TileItemsView {

    companion object {
        const val DEFAULT_STATE = 0
         /**
          * Puts the item's centre at the list's middle. With a list height of 1000 and an
          * itemHeight of 90, the offset is 500 - 45 = 455 pixels from the top.
          */
         fun scrollToCenter(view: ChannelEpgView, selectedDayPosition: Int) {
            (view.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                selectedDayPosition,
                view.recyclerView.getHeight() / 2 - view.itemHeight / 2
            );
        }
    }

    private val channelLogo: ChannelLogoView by lazy { findViewById(ResourceIds.channelLogo) }
    private val recyclerView: RecyclerView by lazy { findViewById(ResourceIds.itemsRecycler) }
    private val loadingView: View by lazy { findViewById(ResourceIds.loadingView) }
    val presenter = ChannelEpgPresenter()
    val itemLayoutId = LayoutIds.channel_epg_item
    private val itemHeight: Int by lazy { context.resources.getDimensionPixelSize(DimensionResources.dimen_60) }
    private var adapter: EpgItemAdapter? = null;
    /**
     * A private pool; onFinishInflate lets it keep up to 50 recycled views of type itemLayoutId.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    override fun setFavouriteChannel(isFavourite: Boolean) {
        channelLogo.setFavourite(isFavourite)
    }

    override fun setItems(items: List<FeedItem>) {
        adapter!!.setItems(items)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewPool.setMaxRecycledViews(itemLayoutId, 50)
        recyclerView.apply {
            setRecycledViewPool(viewPool)
            addItemDecoration(EpgItemSpacing())
        }
    }

    override fun scrollToPosition(position: Int) {
        // Posted so it runs later on the UI thread, after work already queued such as a pending
        // layout, when the list's height is current.
        recyclerView.post {
            scrollToCenter(this, position)
        }
    }

    override fun showError(message: String, isFatal: Boolean) {
        Timber.d("showError: ${message}")
    }

    override fun onLoadComplete() {
        presenter.also {
            // The view is cleared before onViewDetached. Unregistering checks registration first,
            // matching the guarded register in showItems.
            it.view = null
            it.onViewDetached()
            c_2.getDefault().let { bus ->
                if (bus.isRegistered(it)) bus.unregister(it)
            }
        }
    }

    override fun showEmpty() {
        // Rebinds every current row without changing the list; with no items the range is empty.
        adapter!!.notifyItemRangeChanged(0, adapter!!.items.size)
    }

    override fun showProgress() {
        loadingView.setVisible(true)
    }

    override fun hideProgress() {
        loadingView.setVisible(false)
    }

    override fun showItems(coroutineScope: CoroutineScope, data: Channel) {
        channelLogo.setChannel(data)
        with(presenter) {
            view = this@ChannelEpgView
            c_2.getDefault().let { bus ->
                if (bus.isRegistered(presenter)) return@let
                bus.register(this)
            }
            // Relies on Channel's equals; a repeat of the same channel skips reloading.
            if (channel == data) {
                if (isViewAttached) view!!.showEmpty()
            } else {
                channel = data
                fromMillis = -1L
                toMillis = -1L
                // Throws if no list presenter has been set.
                listPresenter!!.loadSelectedDay(presenter)
                if (isViewAttached) {
                    view!!.setFavouriteChannel(channel!!.isFavouriteChannel)
                }
            }
        }
    }


    fun setEpgPresenter(epgPresenter: ChannelListContract) {
        adapter = EpgItemAdapter(itemLayoutId, epgPresenter)
        recyclerView.adapter = adapter
    }

    fun getChannelEpgPresenter(): EpgTileView {
        return presenter
    }

    // Adds space before the first item and after the last one
    private class EpgItemSpacing : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val holder = parent.getChildViewHolder(view)
            // With a single item, position 0 takes both branches, so it gets top space and
            // bottom space.
            val position = holder?.layoutPosition ?: RecyclerView.NO_POSITION
            val adapter = parent.adapter!!
            val itemCount = adapter.itemCount
            // The first item gets this much space above it and the last this much below, e.g. 900
            // px in a 1000 px list, so either end can scroll toward the middle. Before layout,
            // when the height is 0, the value is -100.
            val defaultPadding = parent.height - 100
            if (position == 0) {
                outRect.top = defaultPadding
            }
            if (position == (itemCount - 1)) {
                outRect.bottom = defaultPadding
            }
        }
    }
}
