/*
 * Shows one section's feed items as tiles. The list is first cut to the configured limits, then
 * diffed against the shown items on an RxJava computation thread, and the result is applied on the
 * main thread. The untrimmed list is kept so that a later layout change can cut it again with the
 * same view type. Binding gives each holder a new Default-dispatcher scope for showSection and
 * registers its tile presenter with the repository; recycling unregisters the presenter before the
 * base class cancels the holder's load.
 */
package app.recycler

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.ItemIdProvider
import com.alrelio.raltetro.base.data.model.Section
import com.alrelio.raltetro.ui.tile.SectionTileView
import app.epg.EpgFeedRepository
import app.mvp.view.SectionLoadView
import app.util.ChannelIdParser
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

class SectionAdapter(private val metadataTracker: EpgFeedRepository) :
    BaseSectionAdapter<Any, ItemIdProvider>() {

    private var disposable: io.reactivex.disposables.Disposable? = null
    /**
     * Zero here, and in either grid field, turns that limit off; when maxItems is set it takes
     * precedence over the grid.
     */
    private var maxItems = 0
    private var columnCount = 0
    private var rowCount = 0
    private var items2: List<FeedItem>? = null

    fun updateItems(viewType: Int, items: List<FeedItem>?) {
        // Dispose of any existing subscription
        disposable?.let { d ->
            if (!d.isDisposed) d.dispose()
        }

        // Disposing first stops a slower diff from an earlier call from applying its older list
        // after this one.
        this.viewType = viewType
        this.items2 = items
        val items = items?.let {
            if (it.isNotEmpty()) {
                if (maxItems > 0) {
                    it.subList(0, it.size.coerceAtMost(maxItems))
                } else if (columnCount > 0 && rowCount > 0) {
                    // Example: 10 items in a 4 by 3 grid give imax 10 and ragged 2, so 8 items
                    // fill two whole rows; 3 items stay 3, because a count below columnCount is
                    // kept as it is.
                    var imax = it.size.coerceAtMost(columnCount * rowCount)
                    if (imax >= columnCount) {
                        // Trim back any ragged edge
                        val ragged = imax % columnCount
                        if (ragged != 0) {
                            imax -= ragged
                        }
                    }
                    it.subList(0, imax)
                } else {
                    it
                }
            } else {
                it
            }
        }
        // Compute the diff in the background and apply it on the main thread
        val diffPrep = Single.fromCallable {
            // The old side is a copy of the shown items cast to feed items, so every entry must be
            // a FeedItem.
            DiffUtil.calculateDiff(FeedItemDiffCallback(ArrayList(this.items) as List<FeedItem>, items))
        }
        val diffCalc = diffPrep
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                applyDiffResult(it, items)
                }
        disposable = diffCalc
    }

    /** Feed views hand their items over untyped; the section lists hold feed items. */
    @JvmName("updateAnyItems")
    @Suppress("UNCHECKED_CAST")
    fun updateItems(viewType: Int, items: List<*>?) = updateItems(viewType, items as List<FeedItem>?)

    fun updateLayout(maxItems: Int, columnCount: Int, rowCount: Int) {
        // Only a change in one of the limits re-runs the trim and diff, using the stored viewType
        // and the untrimmed list.
        if (maxItems != this.maxItems
            || columnCount != this.columnCount
            || rowCount != this.rowCount) {
            this.maxItems = maxItems
            this.columnCount = columnCount
            this.rowCount = rowCount
            updateItems(viewType, items2);
        }
    }

    private fun applyDiffResult(diffResult: DiffUtil.DiffResult, items: List<FeedItem>?) {
        // The backing list must hold the new items before dispatching, because the notify calls
        // can make RecyclerView bind positions from it.
        this.items.clear()
        if (items != null) {
            this.items.addAll(items)
        }
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ItemViewHolder<*,*>) {
            (holder.itemView as? SectionTileView)?.presenter?.also { sectionPresenter ->
                metadataTracker.presenters.add(sectionPresenter)
                // The tile presenter is given the tracker on every bind, and onViewRecycled later
                // removes it from the presenters collection.
                sectionPresenter.tracker = metadataTracker
            }
            // section must be set before any bind, or this throws.
            val section: Section = section!!
            val any = items.get(position) as ItemIdProvider
            // A holder that is still loading drops its current load before starting another.
            if (binding?.isActive == true) {
                binding?.cancel()
            }

            // Each bind gets its own scope on the Default dispatcher; an old scope still loading
            // is cancelled just above without an onLoadComplete call.
            binding = CoroutineScope(SupervisorJob() + Dispatchers.Default)

            with((holder.itemView as SectionLoadView<Section, ItemIdProvider>)) {
                showSection(binding!!, section, any)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        with(holder as ItemViewHolder<Any, ItemIdProvider>) {
            (holder.itemView as? SectionTileView)?.presenter?.also { sectionPresenter ->
                metadataTracker.presenters.remove(sectionPresenter)
            }
            // Presenter removal comes before recycleHolder, which cancels any active load and
            // calls onLoadComplete.
            recycleHolder(this)
        }
    }
}
