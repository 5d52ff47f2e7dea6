/*
 * Binds one feed tile: it looks up the tile's image, progress, title, subtitle and lock views,
 * loads the tile image with Glide and routes taps, details, endpoints and hub openings. Image
 * loading is a loop: setActionsVisible stores the dimmed and large flags, then showLoading waits
 * for layout, asks the presenter for a path sized by the tile type, and setImagePath loads it with
 * matching blur arguments. View changes made from presenter callbacks are posted through
 * activity.runOnUiThread. bindViews must run before loading, because unbindViews nulls every view
 * and then each method returns early or does nothing.
 */
package app.content

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.MetadataProgram.EpisodeOf
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.ui.card.CardActivity
import app.common.CommonAppManager
import app.ui.clicks.findActivity
import app.feed10.LocationUtils
import app.feed10.ScheduleTimeFormatter
import app.content2.SavedStateListener
import app.imaging.applyBlur
import app.events.Logger2
import app.metadata2.MetadataView
import com.alrelio.raltetro.R
import app.service.AppRouter
import app.feed10.ProgramDetailsFormatter
import kotlin.math.roundToInt
import content.PresenterView

/**
 * Holds the views of one tile for a MetadataView presenter, and serves as its click listener, its
 * long-click listener and its Glide request listener; tileType picks the pixel sizes used for
 * image requests.
 */
open class FeedItemViewHolder<T : MetadataView>(val itemView: View, protected val presenter: T, private val tileType: Int, private val interactive: Boolean) : MetadataView.ItemView,
        View.OnClickListener,
        RequestListener<Drawable>, View.OnLongClickListener, PresenterView {

    /**
     * The view fields are nullable because unbindViews drops them, so each use goes through ?. or
     * an early return.
     */
    @JvmField
    var imageView: ImageView? = null
    @JvmField
    var progressBar: ProgressBar? = null
    @JvmField
    var titleView: TextView? = null
    @JvmField
    var subtitleView: TextView? = null
    @JvmField
    var lockView: View? = null
    /**
     * dimmed and large are set by setActionsVisible, reset by clear, and read only by setImagePath
     * to pick the blur arguments.
     */
    protected var dimmed: Boolean = false
    protected var large: Boolean = false
    val viewContext: Context
    /**
     * Resolved once at construction; if findActivity returns null, the !! makes the constructor
     * throw.
     */
    protected val activity: Activity
    // separator for the visible summary lines
    private val titleLazy: Lazy<String> = lazy {
        activity.getString(R.string.default_tile_title)
    }
    // separator for the accessibility summary lines
    private val subtitleLazy: Lazy<String> = lazy {
        activity.getString(R.string.default_tile_subtitle)
    }
    /**
     * Tied to itemView, and used both to start loads and to cancel them in unbindViews.
     */
    @JvmField
    val glide: RequestManager

    /** The spoken kind of the tile, first in its content description; tiles name none, so it is empty. */
    @JvmField
    val typeLabel: Lazy<String> = lazyOf("")

    /** The separator between the parts of a tile's visible info line. */
    val infoSeparator: String get() = titleLazy.value

    init {
        glide = Glide.with(itemView)
        viewContext = itemView.context
        activity = viewContext.findActivity()!!
    }

    override fun initViews() = bindViews()

    override fun reset() = clear()

    open fun bindViews() {
        imageView = itemView.findViewById(R.id.tile_image)
        progressBar = itemView.findViewById(R.id.tile_progress)
        titleView = itemView.findViewById(R.id.tile_title)
        subtitleView = itemView.findViewById(R.id.tile_subtitle)
        lockView = itemView.findViewById(R.id.tile_image_lock)

        clear()

        // Listeners are set only when config.isTablet is false, and unbindViews applies the same
        // test, so it removes only what was set here.
        if (!CommonAppManager(itemView.context).config.isTablet) {
            itemView.setOnClickListener(this)
            itemView.setOnLongClickListener(this)
        }
    }

    open fun onAttached() {

    }

    open fun unbindViews() {
        if (!CommonAppManager(itemView.context).config.isTablet) {
            itemView.setOnClickListener(null)
            itemView.setOnLongClickListener(null)
        }

        // The pending load is cancelled before the view is dropped, so a late onResourceReady
        // finds imageView null and does nothing.
        imageView?.let { view ->
            glide.clear(view)
        }

        imageView = null
        progressBar = null
        titleView = null
        subtitleView = null
        lockView = null
    }

    final override fun showDetails(data: FeedItem?) {
        AppRouter.openItem(itemView.context, data?.findPrimaryLocation())
    }

    /**
     * The flags are stored before showLoading, so the new load already uses the new blur
     * arguments.
     */
    final override fun setActionsVisible(visible: Boolean, dimmed: Boolean, large: Boolean) {
        activity.runOnUiThread(OverlayVisibilityUpdater(this, visible))
        this.dimmed = dimmed
        this.large = large
        showLoading()
    }

    /**
     * Retries by posting itself until the image view is laid out. A view that is GONE is never
     * laid out, so for it the loop stops instead of reposting forever.
     */
    final override fun showLoading() {
        val view = imageView ?: return

        if (view.isLaidOut) {
            setImagePath(presenter.formatRange(getWidthPx(tileType), getHeightPx(tileType)))
        } else if (view.visibility != View.GONE) {
            // Wait until the bounds of the view are ready before loading the image
            view.post { showLoading() }
        }
    }

    /**
     * Does nothing when data is null. Without an endpoint it opens the card from the feed and
     * source; with one, it passes the endpoint, and source is not used.
     */
    final override fun openEndpoint(data: FeedItem?, channelId: String?, source: String?, endpoint: PlatformApiEndpoint?) {
        val context = itemView.context
        if (data != null && context != null) {
            if (endpoint == null) {
                CardActivity.startWithFeed(context, data.getPrimaryItem(), channelId, source)
                return
            }
            CardActivity.startWithEndpoint(context, data.getPrimaryItem(), channelId, endpoint)
        }
    }

    final override fun showPlayer(channelId: String?, channelData: ArrayList<*>?, source: String?,
                            initialValue: String?,
                            endpoint: PlatformApiEndpoint?, data: FeedItem?) {
        // This local shadows the activity field and is looked up again from the view's context.
        val activity = itemView.context.findActivity()
        if (activity is SavedStateListener) {
            activity.openHubChannel(bundleOf("com.alrelio.raltetro.ui.home.open_hub_channel_id" to channelId,
                "com.alrelio.raltetro.ui.home.open_hub_channel_data" to channelData,
                "com.alrelio.raltetro.ui.home.open_hub_hub_key" to source,
                "com.alrelio.raltetro.ui.home.open_hub_channel_hub_image_url" to initialValue,
                "com.alrelio.raltetro.ui.home.open_hub_channel_hub_endpoint" to endpoint,
                "com.alrelio.raltetro.ui.home.open_hub_channel_hub_feed_item" to data))
        } else {
            // Activities that are not a SavedStateListener only log a warning.
            Logger2.warn("Cannot open hub, $viewContext not a SavedStateListener")
        }
    }

    final override fun hideDetails() {
        clear()
        activity.runOnUiThread { imageView?.setImageDrawable(null) }
    }

    /**
     * The flags reset at once, while the view changes wait for the UI thread.
     */
    override fun clear() {
        dimmed = false
        large = false

        activity.runOnUiThread { progressBar?.visibility = View.GONE; lockView?.visibility = View.GONE }
    }

    final override fun getImageWidthPx(): Int {
        return getWidthPx(tileType)
    }

    final override fun getImageHeightPx(): Int {
        return getHeightPx(tileType)
    }

    /**
     * Builds two lines, one to show and one for accessibility, and posts both to the views with
     * the title. Series tiles join the episode, the airing date and the series title, then the
     * duration. Other tiles use the end time, or else the duration, followed by the genres. Each
     * visible line is joined with titleLazy and each spoken line with subtitleLazy.
     */
    override fun showInfo(isSeries: Boolean, genres: List<String>?, title: String?, seriesTitle: String?,
                          episodeOfRef: EpisodeOf?,
                          locationRef: FeedItemLocationAll?) {
        val context = itemView.context
        val formatter = ScheduleTimeFormatter(
                context.applicationContext,
                locationRef,
                R.string.day_format,
                R.string.s_day_time_format,
                R.string.s_starttime_duration_format
        )
        // A missing title falls back to the series title; if both are null, null is passed on.
        val actualTitle = title ?: seriesTitle
        val now = System.currentTimeMillis()
        if (isSeries) {
            val episode = episodeOfRef?.label
            val episodeSubtitle = episodeOfRef?.getAccessibilityText(context)
            // The airing date is included only when availabilityState returns Int.MAX_VALUE.
            val airingDate = if (locationRef != null &&
                    ProgramDetailsFormatter.availabilityState(locationRef.startDate, locationRef.duration, now) == Int.MAX_VALUE) {
                formatter.formatStartTime()
            } else {
                null
            }
            val duration = formatter.formatOffsetTime(0, false)
            // The visible line uses the episode label and the spoken line uses its accessibility
            // text; the last argument of joinWithDuration is false for the visible variant and
            // true for the spoken one.
            val titleSummary = ProgramDetailsFormatter.joinWithDuration(context,
                    ProgramDetailsFormatter.joinNonEmpty(titleLazy.value, episode, airingDate, seriesTitle), duration, false)
            val subtitleSummary = ProgramDetailsFormatter.joinWithDuration(context,
                    ProgramDetailsFormatter.joinNonEmpty(subtitleLazy.value, episodeSubtitle, airingDate, seriesTitle), duration, true)

            activity.runOnUiThread(AccessibilityTask(this, actualTitle, titleSummary, locationRef, subtitleSummary))
        } else {
            val (titleSummary, subtitleSummary) = if (locationRef != null &&
                    ProgramDetailsFormatter.availabilityState(locationRef.startDate, locationRef.duration, now) == Int.MAX_VALUE) {
                // When the state check matches, both lines get the same end-time text and no
                // duration.
                val summary = formatter.formatEndTime()
                summary to summary
            } else {
                val duration = formatter.formatOffsetTime(0, false)
                ProgramDetailsFormatter.joinWithDuration(context, null, duration, false) to
                        ProgramDetailsFormatter.joinWithDuration(context, null, duration, true)
            }

            val separator = titleLazy.value
            // The visible genres use genres_separator and the spoken ones use subtitleLazy; when
            // genres is null, nothing is appended.
            val genreLine = genres?.joinToString(separator = context.getString(R.string.genres_separator))
            val titleSummary2 = ProgramDetailsFormatter.joinNonEmpty(separator, titleSummary, genreLine)
            val subtitleSummary2 = ProgramDetailsFormatter.joinNonEmpty(subtitleLazy.value, subtitleSummary,
                    genres?.joinToString(separator = subtitleLazy.value))
            activity.runOnUiThread(AccessibilityTask(this, actualTitle, titleSummary2, locationRef, subtitleSummary2))
        }
    }

    // tile types: 0 landscape 16:9, 1 landscape 16:9 big, 2 landscape 4:3,
    // 3 portrait 2:3, 4 portrait 2:3 big, 5 portrait 3:4, 8 square
    fun getWidthPx(tileType: Int): Int {
        imageView ?: return 0

        return when (tileType) {
            0 -> itemView.resources.getInteger(R.integer.tile_image_landscape_16_9_width_px)
            1 -> itemView.resources.getInteger(R.integer.tile_image_landscape_16_9_big_width_px)
            2 -> itemView.resources.getInteger(R.integer.tile_image_landscape_4_3_width_px)
            3 -> itemView.resources.getInteger(R.integer.tile_image_portrait_2_3_width_px)
            4 -> itemView.resources.getInteger(R.integer.tile_image_portrait_2_3_big_width_px)
            5 -> itemView.resources.getInteger(R.integer.tile_image_portrait_3_4_width_px)
            8 -> itemView.resources.getInteger(R.integer.tile_image_square_width_px)
            else -> 0
        }
    }

    fun getHeightPx(tileType: Int): Int {
        imageView ?: return 0

        return when (tileType) {
            0 -> itemView.resources.getInteger(R.integer.tile_image_landscape_16_9_height_px)
            1 -> itemView.resources.getInteger(R.integer.tile_image_landscape_16_9_big_height_px)
            2 -> itemView.resources.getInteger(R.integer.tile_image_landscape_4_3_height_px)
            3 -> itemView.resources.getInteger(R.integer.tile_image_portrait_2_3_height_px)
            4 -> itemView.resources.getInteger(R.integer.tile_image_portrait_2_3_big_height_px)
            5 -> itemView.resources.getInteger(R.integer.tile_image_portrait_3_4_height_px)
            8 -> itemView.resources.getInteger(R.integer.tile_image_square_height_px)
            else -> 0
        }
    }

    /**
     * Swaps a landscape tile type for its portrait match, or the reverse, when the image's shape
     * disagrees, then resizes the view. The tileType field itself is not changed, so
     * getImageWidthPx keeps reporting the original size. Type 8 is never swapped.
     */
    fun adjustLayout(imageWidth: Int, imageHeight: Int) {
        val view = imageView ?: return
        val typeOriginal = tileType
        val typeAdjusted: Int
        // The test is strict, so a square image counts as landscape; for example, a 500x500 image
        // on type 4 switches to type 1.
        val isPortrait = imageWidth < imageHeight
        // swap between the matching landscape and portrait tile types
        typeAdjusted = if (isPortrait) {
            when (tileType) {
                0 -> 3
                1 -> 4
                2 -> 5
                else -> typeOriginal
            }
        } else {
            when (tileType) {
                3 -> 0
                4 -> 1
                5 -> 2
                else -> typeOriginal
            }
        }

        if (typeAdjusted != typeOriginal) {
            val newWidth = getWidthPx(typeAdjusted)
            val lp = view.layoutParams
            // The resource value is scaled by half the display density; for example, a resource of
            // 320 at density 3.0 gives round(1.5 * 320) = 480 px.
            lp.width = (view.context.resources.displayMetrics.density / 2 * newWidth).roundToInt()
            val newHeight = getHeightPx(typeAdjusted)
            lp.height = (view.context.resources.displayMetrics.density / 2 * newHeight).roundToInt()

            view.layoutParams = lp
            view.adjustViewBounds = true
            // If the width after layout differs from the one set here, adjustLayout runs again
            // with the same image dimensions.
            view.addOnLayoutChangeListener(ImageResizeListener(view, lp.width, this, imageWidth, imageHeight))
            view.requestLayout()
            // Asks for a redraw one second later, after the new bounds are applied.
            view.postInvalidateDelayed(1000)
        }
    }

    override fun onClick(v: View) {
        presenter.onRetry()
    }

    /**
     * The presenter's result tells Android whether the long click was consumed.
     */
    override fun onLongClick(v: View): Boolean {
        return presenter.onLongClick(v)
    }


    /**
     * Fires once per layout change, because it removes itself before it checks the width.
     */
    class ImageResizeListener(private val view: ImageView, private val expectedWidth: Int, private val holder: FeedItemViewHolder<*>, private val width: Int, private val height: Int): View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            v.removeOnLayoutChangeListener(this)
            if (view.width != expectedWidth) {
                holder.adjustLayout(width, height)
            }
        }

    }

    //region RequestListener impl
    final override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        return false
    }

    /**
     * The drawable is set on the UI thread here, and returning false still lets Glide deliver it
     * to the target.
     */
    final override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        activity.runOnUiThread { imageView?.setImageDrawable(resource) }
        return false
    }
    //endregion

    //region ItemView impl
    final override fun setImagePath(path: String?) {
        if (path != null) {
            imageView?.let {
                it.tag = path
                val request = glide.load(path)
                        .addListener(this)
                if (large) {
                    request.applyBlur(dimmed, 25, 5)
                } else {
                    request.applyBlur(dimmed, 8, 2)
                }
                request.override(it.width, it.height)
                        .into(it)
            }
        }
    }

    final override fun showProgress() {

    }

    override fun showProgressBar(key: String?, totalDuration: Long, totalDurationScaler: Long,
                                 progressDuration: Long, progressDurationScaler: Int,
                                 totalBuffered: Long) {
        // The bar shows only when progressDurationScaler is 0; INVISIBLE keeps its space in the
        // layout.
        val progressVisibility = if (progressDurationScaler == 0) View.VISIBLE else View.INVISIBLE
        activity.runOnUiThread(ProgressUpdater(this, progressVisibility, totalDurationScaler, totalBuffered))
    }

    final override fun hideProgress() {

    }

    final override fun showError(message: String, activatable: Boolean) {

    }
    //endregion
}
