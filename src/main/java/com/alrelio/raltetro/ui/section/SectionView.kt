/*
 * Displays one titled section of tiles as a list or as an auto-sized grid, backed by an
 * EpgFeedRepository and a SectionAdapter that it creates itself. Binding starts with
 * showItems(CoroutineScope, Section): it stores the section, attaches itself as the repository's
 * view, picks a layout manager and a minimum height from the tile source, applies row and item
 * limits, hands the section to the repository and registers for lifecycle events. Item lists come
 * in through showItems(tileType, items), which chooses a tile layout and feeds the adapter. While
 * the repository reports shouldRefresh, a main-thread handler ticks every 10 seconds between
 * onStart and onStop, and onLoadComplete undoes the binding.
 */
package com.alrelio.raltetro.ui.section

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrelio.raltetro.base.data.model.Section
import com.alrelio.raltetro.tools.AutoGridLayoutManager
import kotlinx.coroutines.CoroutineScope
import app.epg.EpgFeedRepository
import app.epg.FeedView as EpgFeedView
import app.ui.clicks.addLifecycleObserver
import app.ui.clicks.removeLifecycleObserver
import app.dialogs.setVisible
import app.card.ClickActionListener
import app.card.DispatchClickListener
import app.events.Logger2 as Logger
import app.mvp.view.FeedView
import app.recycler.SectionAdapter
import com.alrelio.raltetro.R

/**
 * Serves as the feed view for the repository and as the lifecycle observer that showItems
 * registers, so one object receives both data callbacks and start or stop events.
 */
class SectionView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
        FeedView<Section>, EpgFeedView, DefaultLifecycleObserver {

    /**
     * Null until the first showItems(CoroutineScope, Section) call, so every read is null-safe.
     */
    var section: Section? = null

    /**
     * The child views are resolved lazily, so they must not be read before inflation finishes;
     * onFinishInflate is the first place that uses them.
     */
    private val moreButton by lazy { findViewById<View>(R.id.section_button_more) }
    private val sectionFailureView by lazy { findViewById<View>(R.id.section_failure_view) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.section_list) }
    private val sectionTitle by lazy { findViewById<TextView>(R.id.section_title_text) }
    private val sectionTitleCount by lazy { findViewById<TextView>(R.id.section_title_count) }

    /**
     * Read from the enableMoreAction attribute; when false, onFinishInflate strips the more
     * button's background, but its click listener is still set.
     */
    private var enableMoreAction = true

    /**
     * Bound to the main looper, so refresh ticks run on the UI thread that owns the metadata
     * views.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Refreshes the metadata views every 10 seconds
    private val refreshRunnable = object : Runnable {
        override fun run() {
            for (metadataView in presenter.metadataViews) {
                metadataView.showProgress()
            }
            // Re-posts itself, so one tick keeps the chain alive until a
            // removeCallbacksAndMessages(null) call on this handler stops it.
            handler.postDelayed(this, 10000L)
        }
    }

    val presenter: EpgFeedRepository

    val adapter: SectionAdapter

    var tilesShape: Int = 0
    var listOrientation: Int = LinearLayoutManager.HORIZONTAL

    /**
     * The attribute values are read before the repository and adapter are built; with null attrs
     * the field defaults stay (shape 0, horizontal list, more action enabled).
     */
    init {
        if (attrs != null) {
            // R.style.SectionView is the default style, so attributes missing from the XML fall
            // back to that style before the field defaults.
            val ta = context.theme.obtainStyledAttributes(
                    attrs, R.styleable.SectionView, 0, R.style.SectionView)
            try {
                tilesShape = ta.getInt(R.styleable.SectionView_tilesShape, tilesShape)
                listOrientation = ta.getInt(R.styleable.SectionView_listOrientation, listOrientation)
                enableMoreAction = ta.getBoolean(R.styleable.SectionView_enableMoreAction, enableMoreAction)
            } finally {
                // Recycled in finally, so the TypedArray is released even if reading an attribute
                // throws.
                ta.recycle()
            }
        }

        presenter = EpgFeedRepository(context)
        // Must follow the repository's creation, since the adapter is built around it.
        adapter = SectionAdapter(presenter)
    }

    /**
     * Undoes showItems: stops pending ticks, detaches this view so the repository holds no
     * reference to it, releases the repository and stops lifecycle callbacks.
     */
    override fun onLoadComplete() {
        handler.removeCallbacksAndMessages(null)
        presenter.view = null
        presenter.release()
        context.removeLifecycleObserver(this)
    }

    /**
     * Passed to AutoGridLayoutManager as its span-change callback and also called at the end of
     * binding, so limits follow both column changes and section changes.
     */
    fun onSpanCountChanged() {
        // Adjust maximum number of elements in each row
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is AutoGridLayoutManager) {
            val spanCount = layoutManager.columnCount
            val layoutConfig = section?.widgetConfig?.layoutConfig
            // A positive maxRowCount wins and disables the item cap; for example maxRowCount 2 and
            // maxItemCount 12 with 4 columns gives updateLayout(0, 4, 2), while maxRowCount 0
            // gives updateLayout(12, 4, 0). Zero or negative values become 0.
            val maxRowCount = layoutConfig?.maxRowCount?.takeIf { it > 0 } ?: 0
            val maxItemCount = if (maxRowCount > 0) 0 else layoutConfig?.maxItemCount?.takeIf { it > 0 } ?: 0
            adapter.updateLayout(maxItemCount, spanCount, maxRowCount)
        } else if (layoutManager is LinearLayoutManager) {
            // A linear list has no columns or rows, so only the item cap is passed, with 0 for
            // both other arguments.
            adapter.updateLayout(section?.widgetConfig?.layoutConfig?.maxItemCount ?: 0, 0, 0)
        }
    }

    /** Binds the current section again, showing its progress and its cached items anew. */
    fun refresh() {
        section?.let { presenter.setSection(it) }
    }

    override fun showEmpty() {
        sectionFailureView.setVisible(false)
    }

    override fun showItems(coroutineScope: CoroutineScope, data: Section) {
        section = data

        presenter.view = this

        // Clears any earlier tick chain first, so binding twice never leaves two refresh loops
        // running.
        handler.removeCallbacksAndMessages(null)
        if (presenter.shouldRefresh()) {
            // Aligns the first tick on the next 10-second boundary of the wall clock: at a time
            // ending in 123456 ms, 123456 % 10000 is 3456, so the delay is 6544 ms and the tick
            // lands at 130000.
            val delay = 10000L - System.currentTimeMillis() % 10000L
            handler.postDelayed(refreshRunnable, delay)
        }

        recyclerView?.let { recyclerView ->
            val tileType = data.getTileSource()

            // Unknown or null tile sources fall back to the default tile size; square and circle
            // tiles share the same width and height resources.
            val itemWidthRes = when (tileType) {
                "landscape.big" -> R.dimen.tile_landscape_big_width
                "landscape" -> R.dimen.tile_landscape_width
                "landscape.small" -> R.dimen.tile_landscape_small_width
                "landscape.xsmall" -> R.dimen.tile_landscape_xsmall_width
                "portrait" -> R.dimen.tile_portrait_width
                "portrait.big" -> R.dimen.tile_portrait_big_width
                "square", "circle" -> R.dimen.tile_square_width
                "square.small", "circle.small" -> R.dimen.tile_square_small_width
                "square.xsmall", "circle.xsmall" -> R.dimen.tile_square_xsmall_width
                "channel" -> R.dimen.tile_channel_width
                "gemtv" -> R.dimen.tile_width
                "gemtv.small" -> R.dimen.tile_small_width
                "gemtv.medium" -> R.dimen.tile_medium_width
                "gemtv.big" -> R.dimen.tile_big_width
                "channelgroup" -> R.dimen.tile_channels_group_width
                "deeplink" -> R.dimen.tile_deeplink_width
                else -> R.dimen.tile_width
            }

            val itemHeightRes = when (tileType) {
                "landscape.big" -> R.dimen.tile_landscape_big_height
                "landscape" -> R.dimen.tile_landscape_height
                "landscape.small" -> R.dimen.tile_landscape_small_height
                "landscape.xsmall" -> R.dimen.tile_landscape_xsmall_height
                "portrait" -> R.dimen.tile_portrait_height
                "portrait.big" -> R.dimen.tile_portrait_big_height
                "square", "circle" -> R.dimen.tile_square_height
                "square.small", "circle.small" -> R.dimen.tile_square_small_height
                "square.xsmall", "circle.xsmall" -> R.dimen.tile_square_xsmall_height
                "channel" -> R.dimen.tile_channel_height
                "gemtv" -> R.dimen.tile_height
                "gemtv.small" -> R.dimen.tile_small_height
                "gemtv.medium" -> R.dimen.tile_medium_height
                "gemtv.big" -> R.dimen.tile_big_height
                "channelgroup" -> R.dimen.tile_channels_group_height
                "deeplink" -> R.dimen.tile_deeplink_height
                else -> R.dimen.tile_height
            }

            // Set layout manager if need be
            val layoutManager = recyclerView.layoutManager
            val gridLayout = "grid" == data.getLayoutType()
            if (gridLayout) {
                // In grid mode the tile width is the minimum column width, so the number of
                // columns depends on how many tiles of that width fit.
                val minColumnWidth = resources.getDimensionPixelSize(itemWidthRes)
                // An existing grid manager is reused and only given the new width, which keeps the
                // RecyclerView from being reset when the same view is bound again.
                if (layoutManager !is AutoGridLayoutManager) {
                    recyclerView.layoutManager = AutoGridLayoutManager(context, minColumnWidth,
                            this::onSpanCountChanged
                    )
                } else {
                    layoutManager.setMinColumnWidth(minColumnWidth)
                }
            } else {
                // The linear manager is created only when the current one is not already linear;
                // an existing one keeps its orientation even if listOrientation has changed.
                if (layoutManager !is LinearLayoutManager) {
                    recyclerView.layoutManager = LinearLayoutManager(context, listOrientation, false)
                }
            }
            // The minimum height is set to one tile's height, so the section keeps its size before
            // items arrive.
            recyclerView.setMinimumHeight(resources.getDimensionPixelSize(itemHeightRes))

            adapter.section = data

            // Runs after the adapter has its section and the layout manager is in place, because
            // both the limits and the span count are read from them.
            onSpanCountChanged()
        }

        // Load items
        presenter.setSection(data)

        // Listen for lifecycle events
        context.addLifecycleObserver(this)
    }

    override fun showItems(tileType: String?, items: List<*>?) {
        // Tile sizes other than gemtv follow the section's layout type: grid sections share a
        // single grid layout per tile family, and lists use one layout per size.
        @LayoutRes
        val itemLayoutId: Int = when (tileType) {
            "gemtv" ->
                if (tilesShape == 0) R.layout.section_tile else R.layout.section_tile_alt

            "gemtv.small" ->
                if (tilesShape == 0) R.layout.section_tile_small else R.layout.section_tile_alt

            "gemtv.medium" ->
                if (tilesShape == 0) R.layout.section_tile_medium else R.layout.section_tile_alt

            "gemtv.big" ->
                if (tilesShape == 0) R.layout.section_tile_big else R.layout.section_tile_alt

            "landscape" ->
                if ("grid" == section?.getLayoutType()) R.layout.section_tile_landscape_grid else R.layout.section_tile_landscape
            "landscape.small" ->
                if ("grid" == section?.getLayoutType()) R.layout.section_tile_landscape_grid else R.layout.section_tile_landscape_small
            "landscape.xsmall" ->
                if ("grid" == section?.getLayoutType()) R.layout.section_tile_landscape_grid else R.layout.section_tile_landscape_xsmall
            "landscape.big" ->
                if ("grid" == section?.getLayoutType()) R.layout.section_tile_landscape_grid else R.layout.section_tile_landscape_big

            "portrait" ->
                if ("grid" == section?.getLayoutType()) R.layout.section_tile_portrait_grid else R.layout.section_tile_portrait
            "portrait.big" ->
                if ("grid" == section?.getLayoutType()) R.layout.section_tile_portrait_grid else R.layout.section_tile_portrait_big

            "square" ->
                if ("grid" == section?.getLayoutType()) R.layout.section_tile_square_grid else R.layout.section_tile_square
            "square.small" ->
                if ("grid" == section?.getLayoutType()) R.layout.section_tile_square_grid else R.layout.section_tile_square_small
            "square.xsmall" ->
                if ("grid" == section?.getLayoutType()) R.layout.section_tile_square_grid else R.layout.section_tile_square_xsmall

            "circle" ->
                if ("grid" == section?.getLayoutType()) R.layout.section_tile_circle_grid else R.layout.section_tile_circle
            "circle.small" ->
                if ("grid" == section?.getLayoutType()) R.layout.section_tile_circle_grid else R.layout.section_tile_circle_small
            "circle.xsmall" ->
                if ("grid" == section?.getLayoutType()) R.layout.section_tile_circle_grid else R.layout.section_tile_circle_xsmall

            "channel" ->
                if ("grid" == section?.getLayoutType()) R.layout.section_tile_channel_grid else R.layout.section_tile_channel
            "channelgroup" -> R.layout.section_tile_channels_group
            "deeplink" ->
                if ("grid" == section?.getLayoutType()) R.layout.section_tile_deeplink_grid else R.layout.section_tile_deeplink

            else -> {
                Logger.d("setFeedItems: unknown section tile type \"$tileType\"")
                // An unknown tile type is logged and still drawn with the default gemtv tile, so
                // items are never dropped for lack of a layout.
                if (tilesShape == 0) R.layout.section_tile else R.layout.section_tile_alt
            }

        }

        recyclerView?.apply {
            // Allows up to 30 recycled views of the chosen view type, so scrolling a long row can
            // reuse tiles instead of inflating new ones.
            recycledViewPool?.setMaxRecycledViews(itemLayoutId, 30)
        }

        // Update items
        adapter.updateItems(itemLayoutId, items)

        moreButton?.apply {
            // Vertical lists never show the more button; for ifEnough, 2 items hide it while 3 or
            // more items show it, and a null list shows it. Any unknown mergeMode hides it.
            visibility = when {
                listOrientation == LinearLayoutManager.VERTICAL -> View.GONE
                else -> when (section?.mergeMode) {
                    "always" -> View.VISIBLE
                    "ifEnough" -> if (items == null || items.size >= 3) View.VISIBLE else View.GONE
                    "never" -> View.GONE
                    else -> View.GONE
                }
            }
        }
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    /**
     * Called through the lifecycle observer registered in showItems; it restarts the tick chain
     * after onStop cancelled it, using the same boundary alignment.
     */
    override fun onStart(owner: LifecycleOwner) {
        handler.removeCallbacksAndMessages(null)
        if (!presenter.shouldRefresh()) return

        // First refresh is aligned on the next 10 second boundary
        val delay = 10000L - System.currentTimeMillis() % 10000L
        handler.postDelayed(refreshRunnable, delay)
    }

    override fun onStop(owner: LifecycleOwner) {
        // Cancels every pending tick, so no metadata refresh runs while the owner is stopped.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Wires listeners only once, after inflation, because the lazy child lookups need the inflated
     * hierarchy.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        if (!enableMoreAction) {
            moreButton?.background = null
        }

        recyclerView?.let { recyclerView ->
            recyclerView.itemAnimator = null
            recyclerView.adapter = adapter
        }

        // Only horizontal sections make the title clickable and give it a spoken hint for the
        // click action.
        if (listOrientation == LinearLayoutManager.HORIZONTAL) {
            sectionTitle?.let { sectionTitle ->
                sectionTitle.setOnClickListener(DispatchClickListener(3, this))
                // Replaces the default click announcement for accessibility services with the
                // section-title hint text.
                ViewCompat.replaceAccessibilityAction(
                        sectionTitle,
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
                        context.getText(R.string.s_accessibility_section_title_hint),
                        null
                )
            }
        }

        moreButton?.let { moreButton ->
            moreButton.setOnClickListener(ClickActionListener(5, this))
            ViewCompat.replaceAccessibilityAction(
                    moreButton,
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
                    context.getText(R.string.s_accessibility_show_more),
                    null
            )
        }

        sectionFailureView?.apply {
            // The failure view shares the more button's click action, so tapping it sends the same
            // action to this view.
            setOnClickListener(ClickActionListener(5, this@SectionView))
        }
    }

    override fun showError(message: String, retryable: Boolean) {
        Logger.d("showError: %s", message)
        // Clears the list with layout id 0 and no items; the message is only logged, and retryable
        // is not used.
        adapter.updateItems(0, emptyList<Any>())
    }

    override fun showMessage(title: String?, titleCount: String) {
        sectionTitle?.apply {
            text = title
        }

        // tooltipText exists only from API 26, so older devices get the title without a tooltip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sectionTitle?.apply {
                sectionTitle.tooltipText = title
            }
        }

        sectionTitleCount?.apply {
            text = titleCount
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0

        /**
         * Jumps straight to the first item without smooth scrolling; does nothing if the list view
         * cannot be found.
         */
        fun scrollToTop(sectionView: SectionView) {
            sectionView.recyclerView?.apply {
                sectionView.recyclerView?.scrollToPosition(DEFAULT_INDEX)
            }
        }
    }
}
