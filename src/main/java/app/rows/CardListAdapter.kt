/*
 * Shows a fixed header row followed by a flattened list of sections and feed items in a
 * RecyclerView. setItems flattens the input and hands it to an AsyncListDiffer, and every adapter
 * position p above 0 maps to currentList[p - 1]. Tile expand events keep a single selectedItem and
 * rebind the rows it leaves and enters. onCreateViewHolder picks the header holder from the flag
 * set by setSelectable, so that call must come before the header is created.
 */
package app.rows

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.net.Callbacks
import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.ItemIdProvider
import com.alrelio.raltetro.base.data.model.Section
import com.alrelio.raltetro.base.data.model.Widget
import com.alrelio.raltetro.ui.card.custom.CardHeaderView
import com.alrelio.raltetro.ui.cardfullscreen.CardFullScreenActivity
import com.alrelio.raltetro.ui.tile.CardTileView
import com.alrelio.raltetro.ui.tile.ProgramTileView
import feed.ui.card.SeriesCardPresenterContract
import presenter.BaseCardPresenter
import app.common.PrefsStore
import app.service.AppRouter

class CardListAdapter(private val cardPresenter: BaseCardPresenter,
                      private val cardHeaderView: CardHeaderView,
                      @LayoutRes private val sectionLayoutId: Int,
                      @LayoutRes private val portraitLayoutId: Int,
                      @LayoutRes private val tileLayoutId: Int,
                      private val cardType: String)
    : ItemAdapter(), ProgramTileView.OnTileExpandListener, ProgramTileView.OnTileClickListener {


    /**
     * The item of the one expanded tile, or null when none is expanded; rows match it by primary
     * item id plus a location id, not by identity.
     */
    private var selectedItem: FeedItem? = null

    /**
     * Read only in onCreateViewHolder, so it only affects header holders created after it changes.
     */
    private var singleLayout: Boolean = false

    /**
     * Holds the committed list, diffs each submitted list with DIFF_CALLBACK and runs its
     * completion callback once the new list is in place.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    init {
        // Stable ids come from getItemId: the header reports 42 and every other row reports its
        // entry's itemId.
        setHasStableIds(true)
    }

    override fun getSelectedItem(): FeedItem? {
        return selectedItem
    }

    override fun selectItem(feedItem: FeedItem?) {
        selectedItem = feedItem
    }

    override fun setSelectable(selectable: Boolean) {
        singleLayout = selectable
    }

    /**
     * Example: [horizontal section H, vertical section V with cached items a and b, feed item c]
     * flattens to [H, V, a, b, c]. A section with any other orientation is dropped, and a vertical
     * section whose cachedFeedItems is null adds only itself.
     */
    override fun setItems(items: ArrayList<out ItemIdProvider>) {

        val flat = ArrayList<ItemIdProvider>()

        for (element in items) {
            if (element is Section) {
                when (element.orientation) {
                    "horizontal" -> flat += element
                    "vertical" -> {
                        flat += element
                        element.cachedFeedItems?.apply { flat .addAll(this) }
                    }
                }
            } else {
                flat += element
            }
        }
        differ.submitList(flat) {
            // Once the new list is committed, every row is rebound, the header included.
            notifyDataSetChanged()
        }
    }

    /**
     * Finds the first feed item with the same primary item id as item whose locations contain the
     * id of item's primary location ref; a null item or a missing location ref matches nothing.
     */
    fun refreshItemFor(item: FeedItem?) {
        val position = differ.currentList.indexOfFirst {
            it is FeedItem
                    && item != null
                    && item.findPrimaryLocation()?.locationRef?.run {
                val locations = it.locations
                it.getPrimaryItem().id == item.getPrimaryItem().id && locations != null && locations.any { locationRef -> locationRef.id == id }
            } ?: false
        }

        // The +1 skips the header row; when nothing matches (-1), no row is notified.
        if (position >= 0) notifyItemChanged(position + 1)
    }

    override fun onExpandedChanged(view: CardTileView, expanded: Boolean) {
        // The tag is set in onBindViewHolder, so only bound tiles reach this cast.
        val feedItem = view.tag as FeedItem

        view.context.run {
            val prefsStore = PrefsStore.getInstance(this)
            if (prefsStore.prefs.getBoolean("pref_key_debug_tiles", false)) {
                feedItem.dumpToLog(CardListAdapter::class.java.simpleName)
            }
        }

        // The old selection is kept so its row can be rebound as collapsed after the selection
        // moves.
        val oldItem = selectedItem
        selectedItem = if (expanded) feedItem else null
        // Refreshing both the old and the new row keeps at most one tile drawn as expanded;
        // collapsing leaves selectedItem null, so only the old row rebinds.
        oldItem?.run { refreshItemFor(this) }
        selectedItem?.run { refreshItemFor(this) }

    }

    override fun getItemCount(): Int {
        // The extra row is the header, so an empty list still gives a count of 1.
        return differ.currentList.size + 1
    }


    override fun getItemId(position: Int): Long =
            if (position == 0) 42L
            else
                differ.currentList[position - 1].itemId


    // View types: 0 header, 1 vertical section, 2 feed item, 3 horizontal section
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return 0

        val element = differ.currentList[position - 1]

        when (element) {
            is Section -> when (element.orientation) {
                "vertical" -> return 1
                "horizontal" -> return 3
            }
            is FeedItem -> return 2
        }
        // Only a section with an unknown orientation reaches this, and onCreateViewHolder rejects
        // this value with IllegalStateException.
        return 0x7fffffff
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        val viewHolder = holder
        if (position == 0) {
            (viewHolder as CardDetailViewHolder).bindHeader()
            return
        }

        val element = differ.currentList[position - 1]
        when {
            element is Section -> (viewHolder as SectionHolder).bind(element)
            element is FeedItem -> {
                viewHolder as FeedItemTileHolder
                val feedItem: FeedItem = element
                // A feed item with no parent section throws here.
                val sectionParent = feedItem.parentSection!!

                viewHolder.bind(sectionParent, feedItem)

                viewHolder.itemView.run {
                    this as CardTileView
                    tag = element
                    // Computes expanded state with the same match rule as refreshItemFor, so a
                    // selected item shows expanded on every row that shares its primary item and
                    // location.
                    setExpanded(selectedItem?.run {
                        selectedItem?.findPrimaryLocation()?.locationRef?.run {
                            val locations = feedItem.locations;
                            getPrimaryItem().id == feedItem.getPrimaryItem().id
                                    && locations != null
                                    && locations.any { it.id == id }
                        }
                    } ?: false, false)
                }
            }
        }
    }

    /**
     * Tile views get the card type and this adapter as expand and click listener. The header
     * holders cast cardPresenter to the contract they need, so a presenter lacking that type
     * throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {

        when (viewType) {
            2 -> {
                val tileView = LayoutInflater.from(parent.context)
                        .inflate(tileLayoutId, parent, false)
                return (tileView as CardTileView).run {
                    setCardType(cardType)
                    setOnTileExpandedListener(this@CardListAdapter)
                    setClickAction(this@CardListAdapter, R.string.s_accessibility_show_fullscreen_image)
                    FeedItemTileHolder(this)
                }
            }

            1 -> {
                val sectionView = LayoutInflater.from(parent.context)
                        .inflate(sectionLayoutId, parent, false)
                return SectionHolder(sectionView)
            }

            3 -> {
                val portraitView = LayoutInflater.from(parent.context)
                        .inflate(portraitLayoutId, parent, false)
                return SectionHolder(portraitView)
            }

            0 -> {
                if (singleLayout) {
                    // Both header holders reuse the cardHeaderView given to the constructor rather
                    // than inflating a view.
                    return SeriesCardHolder(cardHeaderView, cardPresenter as SeriesCardPresenterContract)
                } else
                    return SingleCardHolder(cardHeaderView, cardPresenter as Callbacks)
            }

            else ->
                throw IllegalStateException("Invalid viewType $viewType")
        }

    }

    override fun onViewRecycled(holder: BaseItemViewHolder) {
        val viewHolder = holder
        super.onViewRecycled(viewHolder)
        // Lets the holder cancel its running load or detach its presenter view before reuse.
        viewHolder.refresh()
    }

    override fun onTileClick(view: View) {
        // "vod" cards use the portrait 2:3 image size; every other card type uses landscape 16:9.
        val dim = when (cardType) {
            "vod" -> {
                view.resources.run {
                    Pair(
                            getInteger(R.integer.card_image_portrait_2_3_width_px),
                            getInteger(R.integer.card_image_portrait_2_3_height_px)
                    )
                }
            }
            else -> {
                view.resources.run {
                    Pair(
                            getInteger(R.integer.card_image_landscape_16_9_width_px),
                            getInteger(R.integer.card_image_landscape_16_9_height_px)
                    )
                }
            }
        }

        // The image comes from selectedItem, not from the clicked view's tag, and nothing opens
        // when options or the URL is null.
        val options = AppRouter.getOptions(selectedItem)
        val artwork = options?.run {
            getImageUrl(
                    context = view.context,
                    imageAssetId = selectedItem?.id,
                    imageWidth = dim.first,
                    imageHeight = dim.second
            )
        }
        artwork?.run { CardFullScreenActivity.FullScreenLauncher.start(view.context, artwork) }
    }

    companion object {
        /**
         * Rows count as the same entry when their itemId matches and as unchanged when equals
         * holds.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ItemIdProvider> = object : DiffUtil.ItemCallback<ItemIdProvider>() {
            override fun areItemsTheSame(oldItem: ItemIdProvider, newItem: ItemIdProvider): Boolean {
                return oldItem.itemId == newItem.itemId
            }

            override fun areContentsTheSame(oldItem: ItemIdProvider, newItem: ItemIdProvider): Boolean {
                return oldItem.equals(newItem)
            }
        }
    }
}
