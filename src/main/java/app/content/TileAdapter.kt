/*
 * Feeds tile data to a RecyclerView, trimming the list to the grid size before ListAdapter diffs
 * it. Each bound holder gets its own coroutine scope, which goes into the data binding and the
 * tile presenter. The scope lives until the view is recycled, when it is cancelled and the
 * presenter is disposed. columns, rows and maxItemsWithoutGrid are read only when items is
 * assigned, so changes to them take effect at the next assignment.
 */
package app.content

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.home.ServiceRegistry
import app.resources11.IntegerResources
import app.resources11.LayoutIds
import app.tile.CardTileDataPresenter
import app.tile.TileData
import app.tile.TileDataPresenter
import app.tile.TileDataWithScope
import com.alrelio.raltetro.ui.tile.TileView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

class TileAdapter : ListAdapter<TileData, TileViewHolder>(TileDiffCallback) {

    object TileDiffCallback : DiffUtil.ItemCallback<TileData>() {
        /**
         * Items are matched by itemId, the same value used for stable ids. Contents are compared
         * with TileData's equals.
         */
        override fun areItemsTheSame(oldItem: TileData, newItem: TileData): Boolean = oldItem.itemId == newItem.itemId
        override fun areContentsTheSame(oldItem: TileData, newItem: TileData): Boolean = oldItem == newItem
    }

    var categoryId: String? = null

    var categoryTitle: String? = null

    var enabled = true

    var showTitles = false

    var showDescriptions = false

    /**
     * The setter stores the untrimmed list in the field but submits a trimmed one. With a grid,
     * the count is capped at columns times rows. Without a grid, a positive maxItemsWithoutGrid
     * caps it. Otherwise the whole list is submitted.
     */
    var items: List<TileData>? = null
        set(value) {
            field = value
            var l = value
            if (!l.isNullOrEmpty()) {
                if (columns > 0 && rows > 0) {
                    val size = l.size
                    var maxSize = columns * rows
                    if (size < maxSize) maxSize = size
                    // Rounds down to whole rows only when at least one full row fits. With columns
                    // 4, rows 2 and 11 items, 8 are kept. With 6 items, 6 - 6 % 4 = 4 are kept.
                    // With 3 items, all 3 stay as a single partial row.
                    if (maxSize >= columns) maxSize -= maxSize % columns
                    l = l.subList(0, maxSize)
                } else if (maxItemsWithoutGrid > 0) l = l.subList(0, if (l.size > maxItemsWithoutGrid) maxItemsWithoutGrid else l.size)
            }
            // Null and empty lists are submitted as given.
            submitList(l)
        }

    var maxItemsWithoutGrid = 0

    var columns = 0

    var rows = 0

    private val loaderFactory = ServiceRegistry.registry

    var viewType = LayoutIds.tile

    init {
        // Stable ids come from itemId, so itemIds must be unique within the submitted list.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int) = getItem(position).itemId

    override fun getItemViewType(position: Int) = viewType

    override fun onBindViewHolder(holder: TileViewHolder, position: Int) {
        val tileData = getItem(position)
        val binding = holder.binding
        var job = holder.job
        // A holder whose scope is still active keeps its current binding and is not bound again.
        // Only the cancel in onViewRecycled makes the scope inactive, and after that the next bind
        // creates a fresh scope.
        if (job?.isActive == true) return
        // SupervisorJob keeps one failing child coroutine from cancelling the others in this
        // tile's scope.
        job = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        holder.job = job
        binding.apply {
            // Variable 6 receives the tile data together with its scope
            setVariable(6, TileDataWithScope(tileData, job, enabled, showTitles, showDescriptions, categoryId))
            executePendingBindings()
            val view = holder.itemView as TileView
            // imageFormat 0 to 8 selects a pixel width resource, and any other value falls back to
            // the 16:9 landscape size. The height below uses the same mapping, so width and height
            // always come from the same format.
            val width = view.resources.getInteger(when(view.imageFormat) {
                0 -> IntegerResources.tile_image_landscape_16_9_width_px
                1 -> IntegerResources.tile_image_landscape_16_9_big_width_px
                2 -> IntegerResources.tile_image_landscape_4_3_width_px
                3 -> IntegerResources.tile_image_portrait_2_3_width_px
                4 -> IntegerResources.tile_image_portrait_2_3_big_width_px
                5 -> IntegerResources.tile_image_portrait_3_4_width_px
                6 -> IntegerResources.tile_image_banner_3_1_width_px
                7 -> IntegerResources.tile_image_banner_5_1_width_px
                8 -> IntegerResources.tile_image_square_width_px
                else -> IntegerResources.tile_image_landscape_16_9_width_px
            })
            val height = view.resources.getInteger(when(view.imageFormat) {
                0 -> IntegerResources.tile_image_landscape_16_9_height_px
                1 -> IntegerResources.tile_image_landscape_16_9_big_height_px
                2 -> IntegerResources.tile_image_landscape_4_3_height_px
                3 -> IntegerResources.tile_image_portrait_2_3_height_px
                4 -> IntegerResources.tile_image_portrait_2_3_big_height_px
                5 -> IntegerResources.tile_image_portrait_3_4_height_px
                6 -> IntegerResources.tile_image_banner_3_1_height_px
                7 -> IntegerResources.tile_image_banner_5_1_height_px
                8 -> IntegerResources.tile_image_square_height_px
                else -> IntegerResources.tile_image_landscape_16_9_height_px
            })
            // presenterType 1 selects the card presenter, and any other value uses the plain tile
            // presenter. Both receive the holder's scope and the resolved image size.
            val presenter = if(view.presenterType == 1) CardTileDataPresenter(view.context, job, width, height)
            else TileDataPresenter(view.context, job, width, height)
            view.presenter = presenter
            presenter.bind(item = tileData, categoryId = categoryId, categoryTitle = categoryTitle)
        }
    }

    /**
     * The incoming viewType is a layout resource id, because getItemViewType returns the viewType
     * field. loaderFactory also serves as the binding component for the inflation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TileViewHolder(DataBindingUtil.inflate<ViewDataBinding>(
        LayoutInflater.from(parent.context),
        viewType,
        parent,
        false,
        loaderFactory
    ).apply {
        // Variable 12 receives the loader of the binding component
        setVariable(12, loaderFactory.tileViews())
    })

    override fun onViewRecycled(holder: TileViewHolder) {
        // Cleanup runs only while the scope is active: it cancels the scope, disposes and clears
        // the view's presenter, then unbinds the data binding.
        holder.job?.let {
            if (it.isActive) {
                it.cancel()
                (holder.itemView as TileView).apply {
                    presenter?.dispose()
                    presenter = null
                }
                holder.binding.unbind()
            }
        }
    }

}
