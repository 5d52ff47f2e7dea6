/*
 * Feeds a RecyclerView with a fixed header at position 0, followed by a flattened list of sections
 * and feed item tiles held in an AsyncListDiffer. setItems flattens the incoming widgets and
 * submits them, and after each commit a BackgroundTask of kind 0 rebinds everything. Every adapter
 * position p greater than 0 maps to differ.currentList[p - 1]. Expanding a tile records it in
 * selectedItem and re-notifies the old and new tiles, so that onBindViewHolder can recompute which
 * single tile is shown expanded.
 */
package app.rows

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import app.service.AppRouter
import app.net.Callbacks
import app.common.PrefsStore as AppPreferences
import presenter.BaseCardPresenter
import app.resources11.IntegerResources
import app.resources11.StringIds2
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.ItemIdProvider
import com.alrelio.raltetro.base.data.model.Section
import com.alrelio.raltetro.base.data.model.Widget
import com.alrelio.raltetro.ui.cardfullscreen.CardFullScreenActivity
import com.alrelio.raltetro.ui.tile.CardTileView
import com.alrelio.raltetro.ui.tile.ProgramTileView
import feed.ui.card.SeriesCardPresenterContract

/**
 * The layout resources supply the header, vertical section, horizontal section and tile views;
 * cardType is passed to each tile and also picks the image size on tile click.
 */
class CardAdapter(
    @JvmField val cardPresenter: BaseCardPresenter,
    @JvmField val mainLayoutRes: Int,
    @JvmField val verticalSectionLayoutRes: Int,
    @JvmField val horizontalSectionLayoutRes: Int,
    @JvmField val tileLayoutRes: Int,
    @JvmField val cardType: String,
) : ItemAdapter(), ProgramTileView.OnTileExpandListener, ProgramTileView.OnTileClickListener {
    /**
     * Read only when the header holder is created: true makes a SeriesCardHolder, false a
     * SingleCardHolder. setSelectable writes it.
     */
    @JvmField
    var seriesMode: Boolean = false
    /**
     * The tile currently shown expanded, or null; onTileClick also uses it as the item whose
     * full-screen image is opened.
     */
    @JvmField
    var selectedItem: FeedItem? = null
    @JvmField
    val differ: AsyncListDiffer<ItemIdProvider>

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ItemIdProvider>() {
            override fun areContentsTheSame(oldItem: ItemIdProvider, newItem: ItemIdProvider): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: ItemIdProvider, newItem: ItemIdProvider): Boolean {
                return oldItem.itemId == newItem.itemId
            }
        }

        @JvmStatic
        fun inflate(parent: ViewGroup, layoutRes: Int): View {
            // attachToRoot is false because RecyclerView adds the view itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(layoutRes, parent, false)
            return view
        }
    }

    init {
        // Stable ids are turned on here; getItemId supplies them, with a constant for the header.
        setHasStableIds(true)
        differ = AsyncListDiffer<ItemIdProvider>(this, DIFF_CALLBACK)
    }

    override fun getSelectedItem(): FeedItem? {
        return selectedItem
    }

    override fun selectItem(item: FeedItem?) {
        selectedItem = item
    }

    override fun setSelectable(enabled: Boolean) {
        seriesMode = enabled
    }

    @Suppress("UNCHECKED_CAST")
    override fun setItems(items: ArrayList<out ItemIdProvider>) {
        val flat = ArrayList<Any?>()
        for (widget in items) {
            if (widget is Section) {
                when (widget.orientation) {
                    "horizontal" -> {
                        flat.add(widget)
                    }
                    "vertical" -> {
                        flat.add(widget)
                        widget.cachedFeedItems?.let { children ->
                            flat.addAll(children)
                        }
                    }
                }
                continue
            }

            flat.add(widget)
        }
        // The diff is computed off the main thread, and the BackgroundTask runs once the new list
        // is current.
        differ.submitList(
            flat as List<ItemIdProvider>,
            BackgroundTask(0, this)
        )
    }

    /**
     * Finds the first FeedItem whose primary item id equals the target's and whose locations
     * include the target's primary location, then redraws that row. A target with no primary
     * location matches nothing.
     */
    fun notifyFeedItemChanged(target: FeedItem?) {
        val items = differ.currentList
        val index = items.indexOfFirst { item ->
            if (item is FeedItem && target != null) {
                val targetItem = target.getPrimaryItem()
                val targetLocation = target.findPrimaryLocation()?.locationRef
                targetLocation != null && item.getPrimaryItem().id == targetItem.id && item.locations?.any { targetLocation.id == it.id } == true
            } else false
        }
        if (index >= 0) {
            // Adds one for the header, so a match at list index 4 redraws adapter position 5.
            notifyItemChanged(index + 1)
        }
    }

    override fun onExpandedChanged(view: CardTileView, expanded: Boolean) {
        val feedItem = view.tag as FeedItem
        val preferences = AppPreferences.getInstance(view.context)
        // With the debug tiles preference on, the tapped item is written to the log.
        if (preferences.sharedPreferences.getBoolean("pref_key_debug_tiles", false)) {
            feedItem.dumpToLog(CardAdapter::class.java.simpleName)
        }
        val oldItem = selectedItem
        // Collapsing clears the selection, and expanding another tile replaces it, so at most one
        // tile is tracked as expanded.
        selectedItem = if (expanded) feedItem else null
        // Both the old and the new selection are redrawn so that onBindViewHolder recomputes their
        // expanded state.
        if (oldItem != null) {
            notifyFeedItemChanged(oldItem)
        }
        val newItem = selectedItem
        if (newItem != null) {
            notifyFeedItemChanged(newItem)
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size + 1
    }

    override fun getItemId(position: Int): Long {
        // The header has no backing item, so it gets the fixed id 42.
        if (position == 0) {
            return 42L
        }
        return differ.currentList[position - 1].itemId.toLong()
    }

    /**
     * Type 0 is the header, 1 a vertical section, 3 a horizontal section and 2 a feed item tile.
     * Anything else gives Int.MAX_VALUE, which onCreateViewHolder rejects by throwing.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 0
        }
        val item = differ.currentList[position - 1]
        when (item) {
            is Section -> {
                return if ("horizontal" == item.orientation) {
                    3
                } else {
                    if ("vertical" == item.orientation) 1 else Int.MAX_VALUE
                }
            }
            is FeedItem -> {
                return 2
            }
            else -> {
                return Int.MAX_VALUE
            }
        }
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        if (position == 0) {
            (holder as CardDetailViewHolder).bindHeader()
        } else {
            val item = differ.currentList[position - 1]
            // Feed item rows need a non-null parentSection, or the !! throws.
            if (item is Section) {
                (holder as SectionHolder).bind(item)
            } else if (item is FeedItem) {
                (holder as FeedItemTileHolder).bind(item.parentSection!!, item)
                // The tag lets onExpandedChanged recover the item from the tile view.
                val cardTile = holder.itemView as CardTileView
                cardTile.tag = item
                // A tile is shown expanded when it matches selectedItem by the same rule as
                // notifyFeedItemChanged; with no selection it is collapsed.
                cardTile.setExpanded(selectedItem?.let { selected ->
                    val targetItem = selected.getPrimaryItem()
                    val targetLocation = selected.findPrimaryLocation()?.locationRef
                    targetLocation != null && item.getPrimaryItem().id == targetItem.id && item.locations?.any { targetLocation.id == it.id } == true
                } ?: false, false)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        when (viewType) {
            0 -> {
                val view = inflate(parent, mainLayoutRes)
                // The header holder type depends on seriesMode, and the card presenter must
                // implement the matching contract for the cast to succeed.
                return if (seriesMode) SeriesCardHolder(
                    view,
                    cardPresenter as SeriesCardPresenterContract
                ) else SingleCardHolder(
                    view,
                    cardPresenter as Callbacks
                )
            }
            1 -> {
                return SectionHolder(
                    inflate(
                        parent,
                        verticalSectionLayoutRes
                    )
                )
            }
            2 -> {

                (inflate(
                    parent, tileLayoutRes
                ) as CardTileView).let { cardTileView ->
                    cardTileView.setCardType(cardType)
                    // The adapter acts as both the expand listener and the click listener for
                    // every tile it creates.
                    cardTileView.setOnTileExpandedListener(this)
                    cardTileView.setClickAction(
                        this,
                        StringIds2.s_accessibility_show_fullscreen_image
                    )
                    return FeedItemTileHolder(cardTileView as View)
                }
            }
            3 -> {
                return SectionHolder(
                    inflate(
                        parent,
                        horizontalSectionLayoutRes
                    )
                )
            }
            else -> {
                throw IllegalStateException("Invalid viewType $viewType")
            }
        }
    }

    override fun onViewRecycled(holder: BaseItemViewHolder) {
        super.onViewRecycled(holder)
        // refresh runs on each holder after the base recycling step.
        holder.refresh()
    }

    override fun onTileClick(view: View) {
        // vod cards use the portrait 2:3 image size and all others the landscape 16:9 size, both
        // read from integer resources.
        val (width, height) =
            if ("vod" == cardType) Pair(
                view.resources.getInteger(
                    IntegerResources.card_image_portrait_2_3_width_px
                ),
                view.resources.getInteger(IntegerResources.card_image_portrait_2_3_height_px)
            ) else Pair(
                view.resources.getInteger(IntegerResources.card_image_landscape_16_9_width_px),
                view.resources.getInteger(IntegerResources.card_image_landscape_16_9_height_px)
            )
        // The request is built for selectedItem, not for the clicked view's item; if there are no
        // options or no image request, nothing is launched.
        AppRouter.getOptions(selectedItem)?.let { requestProvider ->
            requestProvider.getImageUrl(
                view.context,
                selectedItem?.id,
                imageWidth = width.toInt(),
                imageHeight = height.toInt()
            )?.let { request ->
                CardFullScreenActivity.FullScreenLauncher.start(view.context, request)
            }
        }
    }
}
