/*
 * Provides binding helpers and click routing for content tiles. The companion's static helpers
 * fill a tile's views: accessibility text, Glide image loads with blur and a lock icon, channel
 * logo, progress bar and title lines. An instance turns a click into a config from
 * ItemClickResolver and dispatches on its type. Card and player configs may first show a one-time
 * intro overlay, and card and hub configs pass through ParentalControlManager before their action
 * runs. Whether the overlay was seen is kept in the preference contextmenu-introOverlayShown, set
 * only when the overlay is dismissed.
 */
package app.content

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.metadata2.TileClickAction as CardAccessAction
import app.metadata2.EndpointTileClickAction as HubCardAccessAction
import app.common.PrefsStore
import app.common.SingletonHolder
import app.content2.SavedStateListener
import app.coroutines.CoroutineLauncher
import app.dialogs.pxToDp
import com.getkeepsafe.taptargetview.TapTargetView
import com.getkeepsafe.taptargetview.TapTarget
import kotlinx.coroutines.Dispatchers
import app.feed10.CardConfig
import app.feed10.ChannelHubConfig
import app.feed10.HubCardConfig
import app.feed10.HubConfig
import app.feed10.ItemClickResolver
import app.feed10.NoPlaybackAction
import app.feed10.PlayerConfig
import app.feed10.ProgramDetailsFormatter
import app.imaging.applyBlur
import app.ui.units.ViewUtils
import app.events.Logger2
import app.resources11.ColorResources
import app.resources11.IntegerResources
import app.resources11.ResourceIds
import app.resources11.StringIds2
import app.resources11.isTouchExplorationActive
import app.service.AppRouter
import app.service.ParentalControlManager
import app.tile.TileDataWithScope
import app.tile.TileImage
import app.ui.clicks.findActivity
import app.ui.clicks.setVisible
import com.bumptech.glide.Glide
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.base.data.model.Section
import com.alrelio.raltetro.ui.common.ChannelLogoView
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The constructor is private and takes Unit; instances come from the companion, a SingletonHolder
 * given this constructor.
 */
class TileViews private constructor(unit: Unit) {
    companion object : SingletonHolder<TileViews, Unit>(::TileViews) {

        @JvmStatic
        fun setAccessibilityDescription(
            view: View,
            channel: Channel?,
            texts: CharSequence?,
            texts2: CharSequence?
        ) {
            val separator = view.context.getString(StringIds2.join_separator_accessibility)
            // The description runs channel name, then the two texts, joined by
            // ProgramDetailsFormatter.joinNonEmpty with the accessibility separator; a null
            // channel passes null as the name.
            view.contentDescription = ProgramDetailsFormatter.joinNonEmpty(separator, channel?.name, texts, texts2)
        }

        @JvmStatic
        fun loadTileImage(
            imageView: ImageView,
            tileDataWithScope: TileDataWithScope,
            imageOrModel: Any?,
            tileImageType: TileImage?
        ) {
            val tileData = tileDataWithScope.tileData
            // Glide.with throws for a view whose activity is already destroyed; any exception
            // makes the method return before a view is changed.
            val requestManager = try {
                Glide.with(imageView)
            } catch (exception: Exception) {
                null
            } ?: return
            val animationDuration = imageView.context.resources.getInteger(IntegerResources.tile_image_cross_fade_duration)
            // The image view must sit in a ViewGroup or this cast throws; the lock icon and
            // fallback text are siblings found by id and may be absent.
            val parent = imageView.parent as ViewGroup
            val lockImageView: ImageView? = parent.findViewById(ResourceIds.tile_image_lock)
            val fallbackTextView: TextView? = parent.findViewById(ResourceIds.tile_image_fallback_text)
            // Cleared on every bind so a reused tile never keeps the channel name from an earlier
            // failed load.
            fallbackTextView?.text = null
            // A String is loaded as a model with blur and lock handling, a Drawable is shown as is
            // with the lock hidden, and anything else, null included, clears the view.
            when (imageOrModel) {
                is String -> {
                    val request = requestManager.load(imageOrModel)
                    val bindingContext = imageView.context
                    // disableLockImage forces isAvailable to false, which hides the lock and drops
                    // the restricted flag passed to applyBlur; channel images never get that flag
                    // even when available.
                    val isAvailable = if (tileDataWithScope.disableLockImage) false else tileData.isAvailable(bindingContext)
                    val isAccessRestricted = isAvailable && tileImageType != TileImage.CHANNEL
                    // Tiles blocked by parental rating use the larger pair of blur arguments, 25
                    // and 5, instead of 8 and 2.
                    if (tileData.isBlockedByParentalRating(bindingContext)) {
                        request.applyBlur(isAccessRestricted, 25, 5)
                    } else {
                        request.applyBlur(isAccessRestricted, 8, 2)
                    }
                    ViewUtils.applyTransition(request, animationDuration)
                    if (tileImageType == TileImage.CHANNEL) {
                        // Channel logos show the channel name when the image cannot be loaded
                        request.addListener(object : com.bumptech.glide.request.RequestListener<Drawable> {
                            // Returning false lets Glide go on with its usual failure handling on
                            // the target; the channel name only appears in the sibling fallback
                            // view.
                            override fun onLoadFailed(exception: com.bumptech.glide.load.engine.GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>, isFirstResource: Boolean): Boolean {
                                val fallbackView = fallbackTextView
                                if (fallbackView != null) {
                                    val channel = tileDataWithScope.tileData.channel
                                    fallbackView.text = channel?.name
                                }
                                return false
                            }

                            // False lets Glide set the loaded drawable on the image view as usual.
                            override fun onResourceReady(resource: Drawable, model: Any, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: com.bumptech.glide.load.DataSource, isFirstResource: Boolean): Boolean {
                                return false
                            }
                        })
                    }
                    request.into(imageView)
                    lockImageView.setVisible(isAvailable)
                }
                is Drawable -> {
                    val request = requestManager.load(imageOrModel)
                    ViewUtils.applyTransition(request, animationDuration)
                    request.into(imageView)
                    lockImageView.setVisible(false)
                }
                else -> {
                    // Clearing cancels any request still bound to the view, so an older load
                    // cannot land on a recycled tile after its drawable is set to null.
                    requestManager.clear(imageView)
                    imageView.setImageDrawable(null)
                    lockImageView.setVisible(false)
                }
            }
        }

        @JvmStatic
        fun addLongClickAction(view: View, tileDataWithScope: TileDataWithScope) {
            // Only long-clickable views are changed: the long-click accessibility action gets the
            // contextual-menu label, and the null command adds no handler of its own.
            if (view.isLongClickable) {
                ViewCompat.replaceAccessibilityAction(
                    view,
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK,
                    view.context.getText(StringIds2.s_accessibility_show_contextual_menu),
                    null
                )
            }
        }

        @JvmStatic
        fun openHub(
            context: Context,
            currentId: String?,
            nextId: ArrayList<*>?,
            prev: String?,
            channel_hub_image_url: String?,
            channel_hub_endpoint: PlatformApiEndpoint?,
            tileData: FeedItem?
        ) {
            // The activity is found from the context; only one implementing SavedStateListener can
            // open a hub, otherwise the request is logged and dropped.
            val dataHandler = context.findActivity()
            if (dataHandler is SavedStateListener) {
                // Every argument goes into the bundle under its own key, nulls included, so the
                // receiver always gets all six entries.
                dataHandler.openHub(
                    bundleOf(
                        "com.alrelio.raltetro.ui.home.open_hub_channel_id" to currentId,
                        "com.alrelio.raltetro.ui.home.open_hub_channel_data" to nextId,
                        "com.alrelio.raltetro.ui.home.open_hub_hub_key" to prev,
                        "com.alrelio.raltetro.ui.home.open_hub_channel_hub_image_url" to channel_hub_image_url,
                        "com.alrelio.raltetro.ui.home.open_hub_channel_hub_endpoint" to channel_hub_endpoint,
                        "com.alrelio.raltetro.ui.home.open_hub_channel_hub_feed_item" to tileData
                    )
                )
            } else {
                Logger2.warn("Cannot open hub, $context not a HubOpener")
            }
        }

        @JvmStatic
        fun bindChannelLogo(view: ChannelLogoView, channel: Channel?, showChannels: Boolean) {
            // showChannels false hides the logo and its gradient even when a channel is given; a
            // gradient missing from the parent is skipped.
            val shownChannel = if (showChannels) channel else null
            val parent = view.parent as ViewGroup
            val logoGradient: View? = parent.findViewById(ResourceIds.tile_image_gradient)
            if (shownChannel != null) {
                view.visibility = View.VISIBLE
                logoGradient?.visibility = View.VISIBLE
                view.setChannel(shownChannel)
            } else {
                view.visibility = View.GONE
                logoGradient?.visibility = View.GONE
            }
        }

        @JvmStatic
        fun bindProgress(progressBar: ProgressBar, startTime: Long?, endTime: Long?) {
            // Times are turned from milliseconds to whole seconds: a start of 90,000 and an end of
            // 3,600,000 give progress 90 of max 3600. The bar is hidden for a negative start or
            // one at or past the end, which includes both times being null (0 and 0).
            val show = (startTime ?: 0L) / 1000L
            val end = (endTime ?: 0L) / 1000L
            progressBar.visibility = if (show < 0 || show >= end) View.GONE else View.VISIBLE
            // ProgressBar.min exists only from API 26, so older releases keep their default
            // minimum.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                progressBar.min = 0
            }
            progressBar.max = end.toInt()
            progressBar.progress = show.toInt()
        }

        @JvmStatic
        fun setTextOrHide(view: TextView, charSequence: CharSequence?) {
            view.text = charSequence
            // INVISIBLE rather than GONE keeps the view's space, so an empty text does not shift
            // the rest of the tile.
            view.visibility = if (charSequence.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }

        @JvmStatic
        fun setTitleLines(titleView: TextView, title: CharSequence?, texts2: CharSequence?) {
            titleView.setText(title)
            // Without a second text the title may take two lines; with one it keeps to a single
            // line. maxLines is set after setSingleLine because setSingleLine(false) lifts the
            // line limit.
            if (texts2.isNullOrEmpty()) {
                titleView.setSingleLine(false)
                titleView.maxLines = 2
            } else {
                titleView.setSingleLine()
                titleView.maxLines = 1
            }
        }
    }

    /**
     * Plain clicks pass false, so the intro overlay is never offered here; the parent section
     * comes from the original location's feed item.
     */
    fun onTileClick(view: View, tileDataWithScope: TileDataWithScope) {
        routeTileClick(view, tileDataWithScope, tileDataWithScope.tileData.originalLocationContext.feedItem.parentSection, false)
    }

    /**
     * Returns true only when the overlay was shown, which makes routeTileClick skip the tile's
     * normal action for this click. The overlay is offered only when the caller asks for it, the
     * preference flag is unset and touch exploration is off.
     */
    fun showIntroOverlay(
        view: View,
        tileDataWithScope: TileDataWithScope,
        checkIntroOverlayShown: Boolean
    ): Boolean {
        if (checkIntroOverlayShown) {
            val context = view.context
            val prefsStore = PrefsStore.getInstance(context)
            val introOverlayShown = prefsStore.prefs.getBoolean("contextmenu-introOverlayShown", false)
            if (!introOverlayShown) {
                val context2 = view.context
                if (!context2.isTouchExplorationActive()) {
                    // The highlight circle covers the whole tile: radius is half the tile's diagonal
                    val halfWidth = view.width / 2.0
                    val halfHeight = view.height / 2.0
                    val exponent = 2.0
                    val widthSquared = halfWidth.pow(exponent)
                    // Worked case: a 300 by 200 px tile has half sides 150 and 100, so the radius
                    // is sqrt(22,500 + 10,000), about 180.3 px, converted to dp for targetRadius.
                    val radius = sqrt(halfHeight.pow(exponent) + widthSquared)
                    val activity = view.context.findActivity()
                    val message = view.context.getString(StringIds2.s_contextmenu_introductory_message)
                    val highlightTarget = TapTarget.forView(view, message)
                    highlightTarget.transparentTarget(true)
                    highlightTarget.outerCircleColor(ColorResources.color_bar1_background)
                    highlightTarget.targetCircleColor(android.R.color.white)
                    highlightTarget.titleTextColor(android.R.color.white)
                    highlightTarget.descriptionTextColor(android.R.color.white)
                    val context3 = view.context
                    highlightTarget.targetRadius(context3.pxToDp(radius.toFloat()).toInt())
                    // Not cancelable, so a tap outside the target does not dismiss the overlay.
                    highlightTarget.cancelable(false)
                    val callback = object : TapTargetView.Listener() {
                        // The flag is written only on dismissal, so an overlay that is never
                        // dismissed is offered again on a later click.
                        override fun onTargetDismissed(dialog: TapTargetView?, userInitiated: Boolean) {
                            val context4 = view.context
                            val dismissedPrefsStore = PrefsStore.getInstance(context4)
                            val editor = dismissedPrefsStore.prefs.edit()
                            editor.putBoolean("contextmenu-introOverlayShown", true)
                            editor.apply()
                        }

                        // Dismisses the overlay with the tapped flag and then runs
                        // launchTileDetails for the tile, so the overlay's target click stands in
                        // for the click it interrupted.
                        override fun onTargetClick(dialog: TapTargetView?) {
                            dialog?.dismiss(true)
                            this@TileViews.launchTileDetails(view, tileDataWithScope)
                        }
                    }
                    TapTargetView.showFor(activity, highlightTarget, callback)
                    return true
                }
            }
        }
        return false
    }

    /** A tile binding's click, under the name that part of the bindings call it by. */
    fun bindTile(view: View, tileDataWithScope: TileDataWithScope) = bindTileFocused(view, tileDataWithScope)

    /**
     * Binding clicks pass true, so the intro overlay may be shown before the tile's action.
     */
    fun bindTileFocused(view: View, tileDataWithScope: TileDataWithScope) {
        routeTileClick(view, tileDataWithScope, tileDataWithScope.tileData.originalLocationContext.feedItem.parentSection, true)
    }

    fun launchTileDetails(
        view: View,
        tileDataWithScope: TileDataWithScope
    ) {
        val tileData = tileDataWithScope.tileData
        val scope = tileDataWithScope.scope
        // isSeries is true only for a content image type of exactly "series".
        val isSeries = tileDataWithScope.contentImageType == "series"
        // The job runs on the main dispatcher inside the tile's own scope, so cancelling that
        // scope cancels it too.
        CoroutineLauncher.launch(
            scope,
            Dispatchers.Main,
            block = ActionsLauncher(
                view,
                tileData,
                scope,
                isSeries,
                this,
                tileDataWithScope,
                null
            )
        )
    }

    fun routeTileClick(
        view: View,
        tileDataWithScope: TileDataWithScope,
        parentSection: Section?,
        checkIntroOverlayShown: Boolean
    ) {
        val tileData = tileDataWithScope.tileData
        val originalFeedItem = tileData.originalLocationContext.feedItem
        val locationContext = tileData.epgLocationContext
        // The EPG location's feed item is preferred when present; the original feed item stands in
        // when there is no EPG context.
        val locationFeedItem = locationContext?.feedItem ?: originalFeedItem
        val tileConfig = ItemClickResolver.resolveForWidget(parentSection, originalFeedItem, locationFeedItem)
        // For card and hub card configs the overlay may take the click. Otherwise a config without
        // an episode feed item does nothing, and one with an item runs its action only once
        // parental access is granted.
        if (tileConfig is CardConfig) {
            if (!showIntroOverlay(view, tileDataWithScope, checkIntroOverlayShown)) {
                val episodeFeedItem = tileConfig.episodeFeedItem ?: return
                ParentalControlManager.getInstance(view.context)
                    .requestAccess(
                        view.context,
                        tileData,
                        parentSection,
                        onGranted = CardAccessAction(this, view, episodeFeedItem, tileConfig, tileData)
                    )
            }
        } else if (tileConfig is HubCardConfig) {
            if (!showIntroOverlay(view, tileDataWithScope, checkIntroOverlayShown)) {
                val episodeFeedItem = tileConfig.episodeFeedItem ?: return
                ParentalControlManager.getInstance(view.context)
                    .requestAccess(
                        view.context,
                        tileData,
                        parentSection,
                        onGranted = HubCardAccessAction(this, view, episodeFeedItem, tileConfig, tileData)
                    )
            }
        } else if (tileConfig is ChannelHubConfig) {
            // Channel hubs skip the overlay; once access is granted the hub opens with a copy of
            // the channel ids and the hub key, and with no id, image URL or endpoint.
            ParentalControlManager.getInstance(view.context)
                .requestAccess(
                    view.context,
                    tileData,
                    parentSection,
                    onGranted = { openHub(view.context, null, ArrayList(tileConfig.channelIds), tileConfig.hubKey, null, null, tileConfig.feedItem) }
                )
        } else if (tileConfig is HubConfig) {
            // Plain hubs open with the hub id as the hub key and the config's endpoint, and with
            // no channel data.
            ParentalControlManager.getInstance(view.context)
                .requestAccess(
                    view.context,
                    tileData,
                    parentSection,
                    onGranted = { openHub(view.context, null, null, tileConfig.hubId, null, tileConfig.endpoint, tileConfig.feedItem) }
                )
        } else if (tileConfig is PlayerConfig) {
            // Player configs are not gated by parental access here; the item opens at its primary
            // location, which is null when the config has no episode feed item.
            if (!showIntroOverlay(view, tileDataWithScope, checkIntroOverlayShown)) {
                AppRouter.openItem(view.context, tileConfig.episodeFeedItem?.findPrimaryLocation())
            }
        } else if (tileConfig != NoPlaybackAction) {
            throw NoWhenBranchMatchedException()
        }
    }
}

/** The long-press job of a tile: its context menu, run by the coroutine launcher. */
@Suppress("FunctionName", "UNCHECKED_CAST", "UNUSED_PARAMETER")
private fun ActionsLauncher(view: View, tileData: app.tile.TileData, scope: kotlinx.coroutines.CoroutineScope, isSeries: Boolean,
                            tileViews: TileViews, target: TileDataWithScope, completion: kotlin.coroutines.Continuation<*>?):
        Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
    // At runtime a suspend lambda with a CoroutineScope receiver is a Function2 of the scope and a
    // continuation, which is why the cast below holds; the lambda runs TileLongClickCoroutine for
    // the tile.
    val block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
        { TileLongClickCoroutine(view, tileData, scope, isSeries, tileViews, target).run() }
    return block as Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?>
}
