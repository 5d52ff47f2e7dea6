/*
 * Shows one section as a header with a title and a more button above a RecyclerView of tiles,
 * built from a WidgetData.SectionData. setSectionData picks a tile layout and size dimensions from
 * the section's tile source and layout type, installs a grid or linear layout manager, configures
 * the shared TileAdapter, and then applies item, column and row limits through onSpanCountChanged.
 * While the lifecycle it registers with is started, a Timer reruns onSpanCountChanged every ten
 * seconds, reaching the UI thread through the RecyclerView's post. The list orientation and tile
 * shape come from styled attributes at construction and stay fixed for the view's lifetime.
 */
package com.alrelio.raltetro.ui.section

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.TileAdapter
import app.home.WidgetData
import com.alrelio.raltetro.R.dimen as DimenRes
import app.resources11.LayoutIds
import app.resources11.StringIds2
import app.resources11.StyleIds
import com.alrelio.raltetro.R.styleable as Styleables
import com.alrelio.raltetro.R.id as ViewIds
import app.ui.clicks.addLifecycleObserver
import com.alrelio.raltetro.tools.AutoGridLayoutManager
import com.alrelio.raltetro.ui.tile.TileView
import java.util.Timer
import kotlin.concurrent.schedule
import app.events.Logger2

/**
 * A ConstraintLayout that also observes a lifecycle, so onStart and onStop can start and stop its
 * refresh timer.
 */
class SectionView2 constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), DefaultLifecycleObserver {
    /**
     * Orientation of the tile list when the section is not shown as a grid.
     */
    val listOrientation: Int
    /**
     * Tile shape style: 0 uses the regular gemtv tile layouts, any other value the alternative one.
     */
    val tilesShape: Int

    /**
     * Last data given to setSectionData; null until the first call. setSectionData compares
     * against it to detect a layout change, and onSpanCountChanged reads its layout limits.
     */
    internal var sectionData: WidgetData.SectionData? = null

    /**
     * Child lookups are lazy, so each findViewById runs on first use, which must come after
     * inflation; onFinishInflate is the first caller.
     */
    private val sectionHeader by lazy { findViewById<View>(ViewIds.section_header) }
    private val sectionTitle by lazy { findViewById<TextView>(ViewIds.section_title) }
    private val sectionRecyclerView by lazy { findViewById<RecyclerView>(ViewIds.section_recyclerview) }
    private val sectionMore by lazy { findViewById<AppCompatImageButton>(ViewIds.section_more) }

    /**
     * One adapter instance serves every setSectionData call; only its settings change, and it is
     * attached to the RecyclerView once in onFinishInflate.
     */
    val adapter = TileAdapter()

    init {
        // Attributes missing from both the layout and the default style StyleIds.SectionView2 fall
        // back to 0 in the reads below.
        val attributes = context.theme.obtainStyledAttributes(attrs, Styleables.SectionView2, 0, StyleIds.SectionView2)
        try {
            tilesShape = attributes.getInt(Styleables.SectionView2_tilesShape, 0)
            listOrientation = attributes.getInt(Styleables.SectionView2_listOrientation, 0)
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            attributes.recycle()
        }
    }

    /**
     * The children exist only after inflation completes, so the lazy view lookups and listener
     * setup can safely run here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Click listeners
        sectionTitle.apply { setOnClickListener { this@SectionView2.performClick() }
            // Replaces the click action's accessibility label with a hint string; the click itself
            // is forwarded to this view's own listener.
            ViewCompat.replaceAccessibilityAction(this, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK, this@SectionView2.context.getText(StringIds2.s_accessibility_section_title_hint), null) }
        sectionMore.apply { setOnClickListener { this@SectionView2.performClick() }
            ViewCompat.replaceAccessibilityAction(this, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK, this@SectionView2.context.getText(StringIds2.s_accessibility_show_more), null) }
        // The section's own click (its title's and more button's too) opens the section's full list.
        setOnClickListener(app.cast.ClickHandler(4, this))

        sectionRecyclerView.adapter = adapter
    }

    override fun onStart(owner: LifecycleOwner) {
        // Cancelling first means a repeated onStart never leaves two timers running.
        cancelRefreshTimer()
        // First run lands on the next 10-second boundary of the wall clock
        val initialDelayMillis = 10000L - (System.currentTimeMillis() % 10000L)
        // The task runs on the Timer's own thread, so it does no view work itself and only posts
        // through postLayoutUpdate.
        refreshTimer = java.util.Timer("section-refresh-timer").apply {
            schedule(initialDelayMillis, 10000L) {
                postLayoutUpdate(this@SectionView2)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        cancelRefreshTimer()
    }

    /**
     * Non-null only between onStart and the next onStop or cancelRefreshTimer call.
     */
    var refreshTimer: Timer? = null

    fun cancelRefreshTimer() {
        // cancel stops future runs and purge drops the cancelled tasks from the queue; with no
        // timer running, this only resets the field to null.
        refreshTimer?.also {
            it.cancel()
            it.purge()
        }

        refreshTimer = null
    }

    fun setSectionData(sectionData: WidgetData.SectionData) {
        val currentData = sectionData.section
        // On the first call this is null, so layoutChanged is true for any non-null layout type.
        val previousLayout = this.sectionData?.section?.getLayoutType()
        val layoutChanged = previousLayout != currentData.getLayoutType()
        this.sectionData = sectionData

        val layoutType = currentData.getLayoutType()
        // Each tile source selects a layout resource plus width and height dimension resources.
        // For example, "gemtv.small" with layout type "list" and tilesShape 1 yields tile_alt with
        // tile_small_width and tile_small_height.
        val (layoutRes, minColWidthRes, minRowHeightRes) = when (currentData.getTileSource()) {
            "portrait.big" -> Triple(if (layoutType == "grid") LayoutIds.tile_portrait_grid else LayoutIds.tile_portrait_big, DimenRes.tile_portrait_big_width, DimenRes.tile_portrait_big_height)
            "landscape.small" -> Triple(if (layoutType == "grid") LayoutIds.tile_landscape_grid else LayoutIds.tile_landscape_small, DimenRes.tile_landscape_small_width, DimenRes.tile_landscape_small_height)
            "gemtv.small" -> Triple(when (layoutType) {
                "grid" -> LayoutIds.tile_small_grid
                else -> when (tilesShape) {
                    // Only the gemtv sources honour tilesShape; every non-zero value shares the
                    // single tile_alt layout, while the dimensions stay specific to the size.
                    0 -> LayoutIds.tile_small
                    else -> LayoutIds.tile_alt
                }
            }, DimenRes.tile_small_width, DimenRes.tile_small_height)
            "circle.xsmall" -> Triple(if (layoutType == "grid") LayoutIds.tile_circle_grid else LayoutIds.tile_circle_xsmall, DimenRes.tile_square_xsmall_width, DimenRes.tile_square_xsmall_height)
            "square.xsmall" -> Triple(if (layoutType == "grid") LayoutIds.tile_square_grid else LayoutIds.tile_square_xsmall, DimenRes.tile_square_xsmall_width, DimenRes.tile_square_xsmall_height)
            "gemtv.big" -> Triple(when (layoutType) {
                "grid" -> LayoutIds.tile_big_grid
                else -> when (tilesShape) {
                    0 -> LayoutIds.tile_big
                    else -> LayoutIds.tile_alt
                }
            }, DimenRes.tile_big_width, DimenRes.tile_big_height)
            "gemtv.medium" -> Triple(when (layoutType) {
                "grid" -> LayoutIds.tile_medium_grid
                else -> when (tilesShape) {
                    0 -> LayoutIds.tile_medium
                    else -> LayoutIds.tile_alt
                }
            }, DimenRes.tile_medium_width, DimenRes.tile_medium_height)
            "circle" -> Triple(if (layoutType == "grid") LayoutIds.tile_circle_grid else LayoutIds.tile_circle, DimenRes.tile_square_width, DimenRes.tile_square_height)
            "square" -> Triple(if (layoutType == "grid") LayoutIds.tile_square_grid else LayoutIds.tile_square, DimenRes.tile_square_width, DimenRes.tile_square_height)
            "circle.small" -> Triple(if (layoutType == "grid") LayoutIds.tile_circle_grid else LayoutIds.tile_circle_small, DimenRes.tile_square_small_width, DimenRes.tile_square_small_height)
            "square.small" -> Triple(if (layoutType == "grid") LayoutIds.tile_square_grid else LayoutIds.tile_square_small, DimenRes.tile_square_small_width, DimenRes.tile_square_small_height)
            "landscape.big" -> Triple(if (layoutType == "grid") LayoutIds.tile_landscape_grid else LayoutIds.tile_landscape_big, DimenRes.tile_landscape_big_width, DimenRes.tile_landscape_big_height)
            "landscape.xsmall" -> Triple(if (layoutType == "grid") LayoutIds.tile_landscape_grid else LayoutIds.tile_landscape_xsmall, DimenRes.tile_landscape_xsmall_width, DimenRes.tile_landscape_xsmall_height)
            "gemtv" -> Triple(when (layoutType) {
                "grid" -> LayoutIds.tile_grid
                else -> when (tilesShape) {
                    0 -> LayoutIds.tile
                    else -> LayoutIds.tile_alt
                }
            }, DimenRes.tile_width, DimenRes.tile_height)
            "channel" -> Triple(if (layoutType == "grid") LayoutIds.tile_channel_grid else LayoutIds.tile_channel, DimenRes.tile_channel_width, DimenRes.tile_channel_height)
            "channelgroup" -> Triple(if (layoutType == "grid") LayoutIds.tile_channels_group_grid else LayoutIds.tile_channels_group, DimenRes.tile_channels_group_width, DimenRes.tile_channels_group_height)
            "channelgroup.fill" -> Triple(if (layoutType == "grid") LayoutIds.tile_channels_group_fill_grid else LayoutIds.tile_channels_group_fill, DimenRes.tile_channels_group_fill_width, DimenRes.tile_channels_group_fill_height)
            "deeplink" -> Triple(if (layoutType == "grid") LayoutIds.tile_deeplink_grid else LayoutIds.tile_deeplink, DimenRes.tile_deeplink_width, DimenRes.tile_deeplink_height)
            "landscape" -> Triple(if (layoutType == "grid") LayoutIds.tile_landscape_grid else LayoutIds.tile_landscape, DimenRes.tile_landscape_width, DimenRes.tile_landscape_height)
            "portrait" -> Triple(if (layoutType == "grid") LayoutIds.tile_portrait_grid else LayoutIds.tile_portrait, DimenRes.tile_portrait_width, DimenRes.tile_portrait_height)
            else -> {
                Logger2.w("Unknown section tile type [${currentData.getTileSource()}] for section [${currentData.id}\u0020/\u0020${sectionData.title}]")
                // Unknown sources get the same choice as "gemtv", so the section still renders
                // after the warning is logged.
                Triple(if (layoutType == "grid") LayoutIds.tile_grid else if (tilesShape == 0) LayoutIds.tile else LayoutIds.tile_alt, DimenRes.tile_width, DimenRes.tile_height)
            }
        }

        // Layout
        sectionRecyclerView.apply {
            // Dropping the manager when the layout type changes keeps the type checks below from
            // reusing a manager built for the other layout.
            if (layoutChanged) {
                layoutManager = null
            }

            if (layoutType == "grid") {
                // The tile width becomes the grid's minimum column width.
                val minimumSpaceWidth = this@SectionView2.resources.getDimensionPixelSize(minColWidthRes)
                val layoutManager = layoutManager
                when (layoutManager) {
                    // A new grid manager gets onSpanCountChanged as its callback; an existing one
                    // only has its minimum column width updated.
                    !is AutoGridLayoutManager -> this.layoutManager = AutoGridLayoutManager(this@SectionView2.context, minimumSpaceWidth, ::onSpanCountChanged)
                    else -> layoutManager.setMinColumnWidth(minimumSpaceWidth)
                }
            }
            else {
                // An existing linear manager is kept as is; listOrientation is applied only when a
                // new one is created.
                if (layoutManager !is LinearLayoutManager) {
                    layoutManager = LinearLayoutManager(this@SectionView2.context, listOrientation, false)
                }
            }

            // The tile height sets the list's minimum height.
            minimumHeight = this@SectionView2.resources.getDimensionPixelSize(minRowHeightRes)
        }

        adapter.apply {
            // Set up view type and ID
            viewType = layoutRes
            categoryId = currentData.tileText

            // Set up tile style configurations
            categoryTitle = currentData.widgetConfig?.tileConfig?.contentImageVariant
            enabled = currentData.isTileVisible()
            showTitles = currentData.isTileFlagged()
            showDescriptions = currentData.isParentalControlled()
        }

        // Applies the new section's limits right away rather than waiting for a span change or the
        // next timer tick.
        onSpanCountChanged()

        // Hooks onStart and onStop to the context's lifecycle through addLifecycleObserver, which
        // runs on every setSectionData call.
        context.addLifecycleObserver(this)
    }

    private fun onSpanCountChanged() {
        val newItemCloneCount: Int
        val newColumnCount: Int
        val newRowCount: Int

        when (val layoutManager = sectionRecyclerView.layoutManager) {
            is AutoGridLayoutManager -> {
                newColumnCount = layoutManager.spanCount

                val layoutConfig = sectionData?.section?.widgetConfig?.layoutConfig
                // A row limit takes precedence over an item limit
                newRowCount = layoutConfig?.maxRowCount?.takeIf { it > 0 } ?: 0
                // For example, maxRowCount 2 with maxItemCount 8 gives rows 2 and item limit 0;
                // maxRowCount 0 or null with maxItemCount 8 gives rows 0 and item limit 8;
                // non-positive values become 0.
                newItemCloneCount = if (newRowCount > 0) 0 else layoutConfig?.maxItemCount?.takeIf { it > 0 } ?: 0

                // The adapter is touched only when one of the three limits differs, so the
                // ten-second timer passes are no-ops while nothing changes.
                if (newItemCloneCount != adapter.maxItemsWithoutGrid || newColumnCount != adapter.columns || newRowCount != adapter.rows) {
                    adapter.apply {
                        maxItemsWithoutGrid = newItemCloneCount
                        columns = newColumnCount
                        rows = newRowCount
                        // Assigns the adapter's current items back to it so that they are applied
                        // again under the new limits.
                        items = oldItems
                    }
                }
            }
            is LinearLayoutManager -> {
                // In list mode the item limit is passed through without the positivity filter used
                // for grids, with null becoming 0, and columns and rows are always cleared to 0.
                newItemCloneCount = sectionData?.section?.widgetConfig?.layoutConfig?.maxItemCount ?: 0
                newColumnCount = 0
                newRowCount = 0

                if (newItemCloneCount != adapter.maxItemsWithoutGrid || newColumnCount != adapter.columns || newRowCount != adapter.rows) {
                    adapter.apply {
                        maxItemsWithoutGrid = newItemCloneCount
                        columns = newColumnCount
                        rows = newRowCount
                        items = oldItems
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun postLayoutUpdate(view: SectionView2) {
            // Posting moves the work from the timer thread onto the RecyclerView's UI thread.
            view.sectionRecyclerView.post { view.onSpanCountChanged() }
        }

        @JvmStatic
        fun resetScroll(view: SectionView2) { view.sectionRecyclerView.scrollToPosition(0) }

        @JvmStatic
        fun resetScrollPosition(view: SectionView2) { view.sectionRecyclerView.scrollToPosition(0) }

        @JvmStatic
        fun cancelTileTimers(view: SectionView2) {
            try {
                // Visits only the RecyclerView's currently attached child views, so tiles scrolled
                // out of view are not reached.
                view.sectionRecyclerView.also { parent ->
                    for (child in parent.children) {
                        if (child is TileView) {
                            // Tiles without a presenter are skipped; the extension called here
                            // invokes the presenter's refresh.
                            child.presenter?.cancelTimers()
                        }
                    }
                }
            }
            catch (e: Exception) { Logger2.e(e) }
        }
    }
}

/** The full list last given to the adapter, submitted again under new limits. */
private val TileAdapter.oldItems get() = items

/** The periodic pass over the tiles: each tile presenter brings its texts up to date. */
private fun app.tile.TilePresenter.cancelTimers() = refresh()
