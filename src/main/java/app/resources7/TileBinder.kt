/*
 * Fills a guide tile's TileData from a feed item: a styled title, a subtitle and an accessibility
 * subtitle, and an image URL. It also loads the tile image, decides whether the tile is playable
 * and shows a popup menu. bindDetails fetches metadata on the IO dispatcher and binds it to the
 * tile. It then builds text from the tile's locations, its schedule timing and the item's
 * recording locations, which buildSpannedText joins behind a leading string. showContextMenu
 * resolves the playable location and its recording state before inflating the menu. The companion
 * functions need no instance and read only the TileData and the ImageView they receive.
 */
package app.resources7

import com.alrelio.raltetro.R
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.MetricAffectingSpan
import android.text.style.RelativeSizeSpan
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import app.feed10.LocationUtils
import app.feed10.ProgramDetailsFormatter
import app.feed10.ScheduleTimeFormatter
import app.imaging.applyBlur as applyTileStyle
import app.events.Logger2
import app.vellaro.tasks.NpvrManager
import app.vellaro.tasks.isNotRecorded
import app.resources5.PopupMenuHandler
import com.alrelio.raltetro.R.id as ViewIds
import app.resources11.MenuIds
import app.resources11.StringIds2
import app.resources11.StyleIds
import app.service.AppRouter
import app.service.ParentalControlManager
import app.tile.TileData
import app.tile.TileImage
import app.ui.clicks.setVisible
import app.card.ProgramLabels
import app.content.MediaProvider
import com.bumptech.glide.Glide
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.tvguide.OnScheduleClickedReference
import com.alrelio.tvguide.OnSchedulePlayClickedReference
import epg3.ProgramGuideSchedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.text.Spanned

class TileBinder(val context: Context) {

    /**
     * Dimensions, strings and fonts are read on first use and kept for the binder's lifetime.
     */
    private val imageWidth by lazy {
        context.resources.getDimensionPixelSize(R.dimen.tile_list_image_width)
    }
    private val imageHeight by lazy {
        context.resources.getDimensionPixelSize(R.dimen.tile_list_image_height)
    }

    private val titlePrefix by lazy {
        context.resources.getString(R.string.series_details_prefix_s)
    }

    private val secondaryLabel by lazy { context.getString(R.string.accessibility_info) }

    private val regularTypeface by lazy {
        // getFont returns null if the font cannot be loaded, and the `!!` turns that into an
        // exception on first use of the typeface.
        ResourcesCompat.getFont(context, R.font.thesans_regular)!!
    }

    private val boldTypeface by lazy {
        ResourcesCompat.getFont(context, R.font.thesans_bold)!!
    }

    /**
     * Used as the title of a non-series tile whose programTitle is null.
     */
    val fallbackTitle by lazy { context.getString(R.string.not_available) }

    private fun typefaceSpan(typeface: Typeface): MetricAffectingSpan {
        // The framework TypefaceSpan accepts a Typeface object only from API 28. Older devices use
        // the TypefaceSpan class resolved from this package, which is not imported.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            android.text.style.TypefaceSpan(typeface)
        } else {
            TypefaceSpan(typeface)
        }
    }

    /**
     * Only the metadata fetch moves to the IO dispatcher. Everything else runs on the caller's
     * dispatcher and assigns title, subtitle, accessibilitySubtitle and imageUrl on the tile.
     */
    suspend fun bindDetails(tile: TileData, selectedItem: FeedItem) {

        val (feedItemView, feedItem) = withContext(Dispatchers.IO) {
            selectedItem.let { selectedItem.id }
                .let { kotlinx.coroutines.coroutineScope(app.metadata.MetadataFetch(selectedItem, selectedItem.seriesData)) }
        }
        // The tile fields that the code below reads are read only after this call.
        tile.bindMetadata(context, feedItemView, feedItem)

        // Both lookups use the primary location reference, which may be null. buildSpannedText
        // receives these two results as recordingLocation and futureRecordingLocation.
        val cellular = NpvrManager.getRecordingLocation(selectedItem.id, selectedItem.findPrimaryLocation()?.locationRef)
        val futureCellular =
            NpvrManager.getFutureRecordingLocation(selectedItem.id, selectedItem.findPrimaryLocation()?.locationRef)

        // The location of this item reaches buildSpannedText as its cellularState parameter.
        val resolvedItem = tile.resolveContentItem()
        val dayFormatString = tile.originalLocationContext.locationRef
        // Times are formatted for the original location's reference, using three format strings.
        val scheduleFormatter = ScheduleTimeFormatter(
            context.applicationContext,
            dayFormatString,
            StringIds2.day_format,
            StringIds2.s_day_time_format,
            StringIds2.s_starttime_duration_format

        )


        tile.title = when {
            selectedItem.seriesData != null -> {// title formatting for series items
                val directTitle = titlePrefix
                val nestedTitle = ProgramDetailsFormatter.join(" ", tile.episodeSubtitle, tile.programTitle)
                val seasonPrefix = tile.seasonTitle
                // titlePrefix is the delimiter here, placed between the season title and the
                // "episode programme" text. For example, a season title "Show" puts "Show" first,
                // then the prefix, then the rest.
                val finalTitle = ProgramDetailsFormatter.join(directTitle, seasonPrefix, nestedTitle)

                // With a 4-character season title, characters 0..4 are regular and 4..end are bold
                // at 0.8 size, including the delimiter. If the season title is null, both offsets
                // are 0, so the whole title is bold and smaller. All three spans use the same flag
                // value.
                SpannableString(finalTitle).apply {
                    setSpan(typefaceSpan(regularTypeface), 0, 0 + (seasonPrefix?.length
                        ?: 0), 33)
                    setSpan(
                        RelativeSizeSpan(0.8f),
                        seasonPrefix?.length ?: 0,
                        0 + finalTitle.length,
                        33

                    )
                    setSpan(
                        typefaceSpan(boldTypeface),
                        seasonPrefix?.length ?: 0,
                        0 + finalTitle.length,
                        33,

                        )
                }
            }

            else -> {
                // custom tile title for all the rest
                val prefix = titlePrefix
                // A non-series title is a single regular-weight span over the programme title, or
                // over fallbackTitle when that is null.
                val body = tile.programTitle ?: fallbackTitle

                SpannableString(body).apply {
                    setSpan(typefaceSpan(regularTypeface), 0, body.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }


        // end of custom title

        tile.subtitle = buildSpannedText(
            tile,
            titlePrefix,
            scheduleFormatter,
            resolvedItem?.locationRef,
            cellular,
            futureCellular,
        )
        // The same pieces as the subtitle, but led by the accessibility string instead of
        // titlePrefix.
        tile.accessibilitySubtitle = buildSpannedText(
            tile,
            secondaryLabel,
            scheduleFormatter,
            resolvedItem?.locationRef,
            cellular,
            futureCellular,
        )

        // The image comes from the series data when present, otherwise from the item itself.
        // imageUrl becomes null when AppRouter returns no options.
        val dataFor = selectedItem.seriesData ?: selectedItem
        val options = AppRouter.getOptions(dataFor)
        tile.imageUrl = options?.let {
            it.getImageUrl(context, dataFor.id, imageWidth, imageHeight)
        }
    }

    suspend fun showContextMenu(
        anchorView: View,
        tile: TileData,
        epgListener: ProgramGuideSchedule<FeedItem>,
        recordListener: OnSchedulePlayClickedReference,
        playListener: OnScheduleClickedReference,
    ) {
        // The raw result, which may be null, is still handed to the menu item together with the
        // fallback below.
        val playActionLocation = withContext(Dispatchers.IO) {
            tile.callPlayActionSuspend()
        }
        val playableLocation = playActionLocation ?: tile.originalLocationContext

        // Looks up the chosen location among its asset's locations. contextualLocation is null if
        // no id matches.
        val contextualLocation = withContext(Dispatchers.IO) {
            playableLocation.updateRecordingState()
        }

        // Nothing is shown if the anchor has no context. The menu is themed by wrapping that
        // context rather than the binder's own.
        anchorView.context?.let { context ->
            val menu = PopupMenu(
                ContextThemeWrapper(context, StyleIds.ContextMenuTheme),
                anchorView,
            )
            menu.menuInflater.inflate(MenuIds.contextual_menu, menu.menu)
            PopupMenuHandler(1, context, menu)(
                ProgramMenuItem(
                    this,
                    tile,
                    playActionLocation,
                    playableLocation,
                    recordListener,
                    epgListener,
                    playListener,
                    listOf(contextualLocation),
                )
            )
        }
    }

    /**
     * Builds one line from up to six pieces, in this order: the leading string, the location-type
     * label, the recording status, the schedule summary, the genres and the parental rating label.
     */
    private fun buildSpannedText(
        tile: TileData,
        prefix: String,
        formatter: ScheduleTimeFormatter,
        cellularState: FeedItemLocationAll?,
        recordingLocation: FeedItemLocationAll?,
        futureRecordingLocation: FeedItemLocationAll?,
    ): SpannableStringBuilder {

        val scheduleState = LocationUtils.TimingState()
        val epgContext = tile.epgLocationContext
        val dayFormat = tile.originalLocationContext
        val dayFormatString = dayFormat.locationRef
        scheduleState.updateFromItem(epgContext ?: dayFormat)


        // Two separate TimingState objects are filled from the same location. The recording-aware
        // label is used only when the first is not in state 1 and the second is not in state 0;
        // otherwise the original location's label is used.
        val isBeforeScheduledEvent =
            scheduleState.state != 1
        val fitsScheduleWindow = if (isBeforeScheduledEvent) {
            LocationUtils.TimingState().apply {
                updateFromItem(epgContext ?: dayFormat)
            }.state != 0
        } else {
            false
        }
        val extractProgramLabels =
            if (isBeforeScheduledEvent && fitsScheduleWindow) {
                // the recording location takes priority, then the resolved one, then the original one
                val locationType =
                    recordingLocation ?: cellularState ?: dayFormatString
                LocationUtils.getLocationTypeLabel(context, locationType)
            } else {
                LocationUtils.getLocationTypeLabel(context, dayFormatString)
            }
        val showCellular = prefix
        val isRestarted =
            ProgramLabels.buildScheduledStatusText(context, dayFormatString, recordingLocation, futureRecordingLocation)
        // Genres are passed as they are, and a null parentalGuidance leaves the rating null when
        // building the rating label.
        val formatted = formatter.formatSummary()
        val genreIds = tile.genres
        val parentalRestriction = tile.parentalGuidance?.resolveRating(context, false)
        val cloudEndDate =
            ProgramDetailsFormatter.buildParentalRatingLabel(context, dayFormatString, parentalRestriction)

        return ProgramDetailsFormatter.joinNonEmptySpans(
            showCellular,
            extractProgramLabels,
            isRestarted,
            formatted,
            genreIds,
            cloudEndDate,
        )
    }

    companion object {
        /**
         * Picks referenceLocation when given, otherwise the tile's original location. With
         * neither, or with no location reference, the result is false.
         */
        @JvmStatic
        fun isItemPlayable(item: TileData?, referenceLocation: FeedItemLocationContext?): Boolean {
            val references = referenceLocation ?: item?.originalLocationContext
            val location = references?.locationRef ?: return false
            val isAvailable = LocationUtils.isAvailableNow(location)
            // Schedule state 0 counts as playable only for "scheduledevent". A null item gives
            // false.
            val schedule = item?.let { tile ->
                val timingStatus = LocationUtils.TimingState()
                timingStatus.updateFromItem(tile.epgLocationContext ?: tile.originalLocationContext)
                timingStatus.state == 0
            } ?: false

            // For example, a "recording" location needs to be available now and actually recorded,
            // and a "catchup" one only needs to be available now. Unlisted types always give
            // false.
            return when (location.type) {
                "app", "mdsapp", "catchup" -> isAvailable
                "recording" -> isAvailable && !isNotRecorded(location)
                "scheduledevent" -> schedule
                else -> false
            }
        }

        fun loadTileImage(item: TileData?, target: ImageView) {
            val mediaSource = item?.imageUrl
            if (item != null && mediaSource is String) {
                // If Glide.with throws, the request stays null, so no image is loaded and no style
                // is applied. The lock icon visibility is still set below.
                val glide = try {
                    Glide.with(target)
                } catch (e: Exception) {
                    null
                }
                try {
                    val request = glide?.asBitmap()?.load(mediaSource)
                    // A locked tile gets the first style call with arguments 25 and 5. Otherwise
                    // the flag is true only for available, non-channel tiles, and the arguments
                    // are 8 and 2.
                    val locked = ParentalControlManager.getInstance(target.context)
                        .isEnabled() && item.isBlockedByParentalRating(target.context)
                    if (locked) {
                        request?.applyTileStyle(true, 25, 5)?.into(target)
                    } else {
                        request?.applyTileStyle(
                            !(item.isAvailable(target.context)
                                .not() || item.contentKind == TileImage.CHANNEL),
                            8,
                            2,
                        )?.into(target)
                    }
                    (target.parent as ViewGroup)
                        .findViewById<ImageView>(ViewIds.tile_image_lock)
                        ?.setVisible(
                            item.isAvailable(
                                context =
                                    target.context
                            )

                        )
                } catch (e: Exception) {
                    // Failures while loading or styling are logged and not rethrown, so the call
                    // site never sees them.
                    Logger2.e(e)
                }
            } else if (mediaSource is Drawable) {
                // A square drawable is centred without scaling; any other aspect ratio is cropped
                // to fill.
                target.scaleType = if (mediaSource.intrinsicWidth == mediaSource.intrinsicHeight) {
                    ImageView.ScaleType.CENTER
                } else {
                    ImageView.ScaleType.CENTER_CROP
                }
                target.setImageDrawable(mediaSource)
            } else {
                // With no image source, the view is cleared and the lock icon is hidden.
                target.setImageDrawable(null)
                (target.parent as ViewGroup).findViewById<View>(ViewIds.tile_image_lock)?.visibility =
                    View.GONE
            }
            // Resets the scale type for non-drawable sources, since a view that last showed a
            // square drawable would otherwise keep CENTER.
            if (mediaSource !is Drawable) target.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }
}

// The tile's play action is its catch-up location, as resolveContentItem finds it.
private suspend fun TileData.callPlayActionSuspend() = resolveContentItem()

// The schedule summary: start text and duration in the summary format.
private fun ScheduleTimeFormatter.formatSummary() = formatEndTime()

// Titles of a series tile: the series title first, then the episode label and programme title.
private val TileData.seasonTitle get() = originalTitle
/**
 * Used with the programme title, joined by a space, as the text after the season title.
 */
private val TileData.episodeSubtitle get() = episodeLabel

/**
 * Puts the delimiter first. bindDetails relies on this order to pass titlePrefix as the delimiter.
 */
private fun ProgramDetailsFormatter.join(delimiter: CharSequence, vararg values: CharSequence?) =
    joinNonEmpty(delimiter, *values)

// The playable context's location among its asset's locations; the menu shows its recording state.
private suspend fun com.alrelio.raltetro.base.data.model.FeedItemLocationContext.updateRecordingState() =
    card.PerAssetLocations.fetchLocations(feedItem).firstOrNull { it.id == locationRef.id }
