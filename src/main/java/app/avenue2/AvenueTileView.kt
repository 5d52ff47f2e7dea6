/*
 * Drives a RecyclerView for one avenue. The section's tile source string picks both the grid item
 * width and the tile layout, and its tile config sets the adapter flags. Section data goes to the
 * built-in TileAdapter. Any other data lazily creates an AvenueListTileView in fallbackView, which
 * takes over the RecyclerView and receives later setItems, setScrollPosition and clearItems calls.
 * Section data arriving again drops the fallback and reattaches the grid.
 */
package app.avenue2

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.content.TileAdapter
import app.home.WidgetData
import com.alrelio.raltetro.R.dimen as DimenRes
import app.resources11.LayoutIds
import app.resources8.TimelineRowUpdater
import com.alrelio.raltetro.base.data.model.Avenue
import com.alrelio.raltetro.base.data.model.Section
import com.alrelio.raltetro.tools.AutoGridLayoutManager

/**
 * Shows a tile grid shaped by the first widget's tile source, and switches to AvenueListTileView
 * for data that is not SectionData.
 */
class AvenueTileView(val recyclerView: RecyclerView, avenue: Avenue?) : AvenueTileAdapter {

  /**
   * Non-null while a list view owns the RecyclerView; each override delegates to it first.
   */
  var fallbackView: AvenueTileAdapter? = null

  /**
   * Built once in init and kept so it can be reattached after the fallback is dropped.
   */
  val layoutManager: AutoGridLayoutManager
  val adapter: TileAdapter = TileAdapter()

  init {
    // Only the first widget is checked, and only when it is a Section; otherwise the source is
    // null and the default width and layout apply.
    val section = avenue?.widgets
        ?.firstOrNull() as? Section
    val source = section?.getTileSource()

    // Each source selects a width dimension, which createLayoutManager turns into pixels; unknown
    // or null sources use tile_width.
    layoutManager = when (source) {
      "circle.xsmall" -> createLayoutManager(DimenRes.tile_square_xsmall_width)
      "circle.small", "square.small" -> createLayoutManager(DimenRes.tile_square_small_width)
      "circle", "square" -> createLayoutManager(DimenRes.tile_square_width)
      "square.xsmall" -> createLayoutManager(DimenRes.tile_square_xsmall_width)
      "landscape" -> createLayoutManager(DimenRes.tile_landscape_width)
      "landscape.small" -> createLayoutManager(DimenRes.tile_landscape_small_width)
      "landscape.xsmall" -> createLayoutManager(DimenRes.tile_landscape_xsmall_width)
      "portrait" -> createLayoutManager(DimenRes.tile_portrait_width)
      "landscape.big" -> createLayoutManager(DimenRes.tile_landscape_big_width)
      "portrait.big" -> createLayoutManager(DimenRes.tile_portrait_big_width)
      "gemtv.big" -> createLayoutManager(DimenRes.tile_big_width)
      "gemtv.medium" -> createLayoutManager(DimenRes.tile_medium_width)
      "gemtv.small" -> createLayoutManager(DimenRes.tile_small_width)
      "channel" -> createLayoutManager(DimenRes.tile_channel_width)
      "channelgroup" -> createLayoutManager(DimenRes.tile_channels_group_width)
      "channelgroup.fill" -> createLayoutManager(DimenRes.tile_channels_group_fill_width)
      "deeplink" -> createLayoutManager(DimenRes.tile_deeplink_width)
      else -> createLayoutManager(DimenRes.tile_width)
    }

    // Chosen apart from the width because sources share layouts while differing in width, e.g.
    // landscape, landscape.small and landscape.xsmall all use tile_landscape_grid.
    adapter.viewType = when (source) {
      "circle.xsmall", "circle.small" -> LayoutIds.tile_circle_grid
      "square", "square.small" -> LayoutIds.tile_square_grid
      "circle" -> LayoutIds.tile_circle_grid
      "square.xsmall" -> LayoutIds.tile_square_grid
      "landscape" -> LayoutIds.tile_landscape_grid
      "landscape.small" -> LayoutIds.tile_landscape_grid
      "landscape.xsmall" -> LayoutIds.tile_landscape_grid
      "portrait" -> LayoutIds.tile_portrait_grid
      "landscape.big" -> LayoutIds.tile_landscape_grid
      "portrait.big" -> LayoutIds.tile_portrait_grid
      "gemtv.big" -> LayoutIds.tile_big_grid
      "gemtv.medium" -> LayoutIds.tile_medium_grid
      "gemtv.small" -> LayoutIds.tile_small_grid
      "channel" -> LayoutIds.tile_channel_grid
      "channelgroup" -> LayoutIds.tile_channels_group_grid
      "channelgroup.fill" -> LayoutIds.tile_channels_group_fill_grid
      "deeplink" -> LayoutIds.tile_deeplink_grid
      else -> LayoutIds.tile_grid
    }

    val config = section?.widgetConfig
        ?.tileConfig
    adapter.categoryId = config?.contentImage
    adapter.categoryTitle = config?.contentImageVariant
    // enabled is false only when channelLogo is explicitly false, so a missing config or null
    // value leaves it true; showTitles instead defaults to false.
    adapter.enabled = config?.channelLogo != false
    adapter.showTitles = config?.channelNumber ?: false
    // Comes from the section's parental-control flag, not from the tile config.
    adapter.showDescriptions = section?.isParentalControlled() ?: false

    // Attached in init so the grid is installed before any items arrive.
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = adapter
  }

  /**
   * Resolves the dimension to pixels with the RecyclerView's own context and passes null as the
   * third argument.
   */
  fun createLayoutManager(widthRes: Int): AutoGridLayoutManager {
    val context: Context = recyclerView.context
    val itemWidth = context.getResources()
        .getDimensionPixelSize(widthRes)
    return AutoGridLayoutManager(context, itemWidth, null)
  }

  override fun setItems(items: List<WidgetData<*>>) {
    // Only the first element chooses the branch; in the section case only its items are shown, and
    // other types pass the whole list to the fallback, created once and reused.
    val widgetData = items.firstOrNull()
    when {
      // An empty list clears whichever view currently owns the RecyclerView.
      widgetData == null         -> fallbackView?.setItems(emptyList()) ?: run { adapter.items = emptyList() }
      widgetData is WidgetData.SectionData -> {
        // Leaving the fallback reinstalls this grid's layout manager and adapter before the new
        // items are set.
        if (fallbackView != null) {
          fallbackView = null
          recyclerView.layoutManager = layoutManager
          recyclerView.adapter = adapter
        }
        adapter.items = widgetData.items
      }
      else                       -> (fallbackView ?: AvenueListTileView(recyclerView).also { fallbackView = it }).setItems(items)
    }
  }

  override fun setScrollPosition(position: Int) {
    // Without a fallback, a TimelineRowUpdater built from the position, 1 and this view is posted
    // to the RecyclerView's message queue instead of running inline.
    fallbackView?.setScrollPosition(position) ?: recyclerView.post(TimelineRowUpdater(position, 1, this))
  }

  override fun clearItems() {
    // The grid case is posted too, so the list empties on a later main-thread pass rather than
    // inside this call.
    fallbackView?.clearItems() ?: recyclerView.post { adapter.items = emptyList() }
  }
}
