/*
 * Binds one TileData to a feed location and fills its title, image, subtitles, progress and
 * recording state. bind registers the presenter on the EventBus and calls getMetadata, which
 * launches one coroutine that either refreshes a channel's feed item through FeedRefresher or uses
 * the original location directly, then runs applyMetadata. applyMetadata stores the resolved
 * location context on the tile and calls resolveContent. resolveContent chooses title and image by
 * the feed item's kind, and TileTextUpdater derives the time-based text. The presenter's tileData,
 * metadataJob, type and variant are shared state that every later call reads, and bus events
 * trigger refresh, a full reload or a bookmark update.
 */
package app.tile

import android.content.Context
import com.alrelio.raltetro.R
import app.common.EventBusLifecycleObserver
import app.metadata.MetadataSource
import app.events.registerOnCreateDestroy
import app.feed7.LocalFeedRepository
import app.feed10.LocationUtils
import app.feed10.ProgramDetailsFormatter
import app.feed10.ScheduleTimeFormatter
import app.location.ImageAssetClient
import app.events.Logger2 as Logger
import app.metadata.MetadataFetch
import app.vellaro.tasks.NpvrPendingActionResult
import app.vellaro.tasks.NpvrRecordingsChangedEvent
import app.vellaro.tasks.NpvrRecordingsDeleted
import app.refresh.FeedRefresher
import app.service.AppHandlerRegistry
import app.service.AppRouter
import app.service.Features
import app.service.ServiceLocator
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.ChannelDisplay
import com.alrelio.raltetro.base.data.model.DmsApplication
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.SeriesData
import events.QuavaRexEvent
import events.QuavaRexSyncEvent
import events.ParentalControlUpdatedEvent
import events.TimeSyncedEvent
import events.TellaVanChangedEvent
import events.TellaVanEvent
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * imageWidth and imageHeight are passed to every image URL builder below. onUpdate runs after
 * metadata has been applied, or when getMetadata finds nothing to reload.
 */
class TileDataPresenter(
    private val context: Context,
    private val scope: CoroutineScope,
    private val imageWidth: Int,
    private val imageHeight: Int,
    private val onUpdate: (() -> Unit)? = null
) : TilePresenter {

    /**
     * Holds the coroutine from the latest getMetadata call. It is cancelled before each new load,
     * on dispose and on lifecycle destroy, so one load at most runs per presenter.
     */
    private var metadataJob: Job? = null
    /**
     * Set in bind and cleared in dispose. getFeedItem, refresh and updateBookmark read it, so
     * after dispose they return null or do nothing.
     */
    private var tileData: TileData? = null
    /**
     * Replaced on each bind, and the previous registration is unregistered first, so the presenter
     * is never registered twice.
     */
    var subscription: EventBusLifecycleObserver? = null
    /**
     * Compared with "series" to pick the series image and the series recording state.
     */
    private var type: String? = null
    /**
     * Forwarded as the image variant name to every image URL request.
     */
    private var variant: String? = null
    /**
     * Fallback title used in bindTileData when the tile has neither originalTitle nor
     * programTitle.
     */
    private val defaultTitle: String by lazy { context.getString(R.string.program_details_title_unknown_program) }
    /**
     * One shared updater whose stateTracker is overwritten by both update and needsRefresh.
     */
    private val textUpdater: TileTextUpdater = TileTextUpdater(context)

    object NoTextImages {
        // Returns the id of the first image whose tags contain "no-text". It returns null when the
        // list is null, when no image matches, or when a matching image has no id. An image with
        // null tags counts as not matching.
        fun findNoTextImage(
            images: List<MetadataProgram.Image>?
        ): String? {
            val id = images?.find { img ->
                val tags = img.tags
                tags?.contains("no-text") ?: false
            }?.id
            return id
        }
    }

    /**
     * Clears isLoading even when no job is active, so a cancelled load never leaves the tile in a
     * loading state.
     */
    fun cancelMetadataJob(): Unit {
        tileData?.isLoading = false
        val job = metadataJob
        if (job != null && job.isActive) {
            job.cancel()
        }
    }

    /**
     * Derives the subtitle, accessibility subtitle, event duration, progress and hint from a
     * location context. It writes them into TileData and notifies observers only for values that
     * changed.
     */
    class TileTextUpdater(
        context: Context
    ) {
        /**
         * Reused across calls, so its state and timing fields reflect whichever context was passed
         * to the most recent update or needsRefresh call.
         */
        val stateTracker = LocationUtils.TimingState()
        val separator: String = context.getString(R.string.join_separator)
        val accessibilitySeparator: String = context.getString(R.string.join_separator_accessibility)

        fun update(
            context: Context,
            tileData: TileData,
            locationContext: FeedItemLocationContext?
        ): Unit {
            // This must run first, because buildSubtitle and the duration, progress and hint reads
            // below all use the tracker's fresh state.
            stateTracker.updateFromItem(locationContext)

            val subtitle = buildSubtitle(context, separator, tileData, locationContext, false)
            if (subtitle != tileData.subtitle) {
                tileData.subtitle = subtitle
                tileData.notifyPropertyChanged(37)
            }

            // The accessibility variant differs in two ways: it uses the accessibility separator,
            // and through hasFlag it uses the accessibility episode label.
            val subtitle2 = buildSubtitle(context, accessibilitySeparator, tileData, locationContext, true)
            if (subtitle2 != tileData.accessibilitySubtitle) {
                tileData.accessibilitySubtitle = subtitle2
                tileData.notifyPropertyChanged(1)
            }

            val tracker = stateTracker
            val duration = tracker.durationMillis
            val currentDuration = tileData.eventDurationMs
            // The null check makes sure the first computed duration is always stored.
            if (currentDuration == null || duration != currentDuration) {
                tileData.eventDurationMs = duration
                tileData.notifyPropertyChanged(9)
            }
            // Recomputed from the wall clock on every call, so progress advances with each
            // refresh. For example, a start of 10:00 and a current time of 10:15 give 900000 ms.
            val elapsed = System.currentTimeMillis() - tracker.startMillis
            val currentElapsed = tileData.eventProgressMs
            if (currentElapsed == null || elapsed != currentElapsed) {
                tileData.eventProgressMs = elapsed
                tileData.notifyPropertyChanged(10)
            }
            // The hint is null whenever there is no location context, which clears any previous
            // hint.
            val state = if (locationContext != null) locationContext.resolveLocationState(stateTracker) else null
            val currentState = tileData.hint
            if (state != currentState) {
                tileData.hint = state
                tileData.notifyPropertyChanged(14)
            }
        }

        /**
         * Channel tiles with a known start and duration get a relative phrase. Take a 3600000 ms
         * programme: 30 s elapsed gives "just started"; 1200000 ms, which is below half, gives
         * "since 20 min"; 2400000 ms, below 3540000, gives "20 min remaining"; 3570000 ms gives
         * "about to end". All other cases fall through to the schedule-based text.
         */
        fun buildSubtitle(
            activityContext: Context,
            separator: CharSequence,
            data: TileData,
            metadata: FeedItemLocationContext?,
            hasFlag: Boolean
        ): CharSequence? {
            val locationRef = metadata?.locationRef
            val context = activityContext.applicationContext
            // The start date, start timing and the start, end and offset time strings all come
            // from this location reference.
            val y = ScheduleTimeFormatter(context, locationRef, R.string.day_format, R.string.s_day_time_format, R.string.s_starttime_duration_format)
            val labelId = if (hasFlag) data.episodeLabelAccessibility else data.episodeLabel
            if (data.kind == TileImage.CHANNEL) {
                val startDate = y.startDate
                val timeText = if (startDate == null) null else {
                    val durationMillis = y.startTiming?.millis
                    if (durationMillis != null) {
                        val value = durationMillis
                        val elapsed = System.currentTimeMillis() - startDate.time
                        if (elapsed < 60000L) {
                            context.getString(R.string.s_datetime_just_started)
                        } else if (elapsed < value / 2) {
                            val durationText = ProgramDetailsFormatter.formatDuration(context, elapsed, 0)
                            val arg = context.getString(R.string.s_datetime_since, durationText)
                            arg
                        } else if (elapsed < value - 60000) {
                            val remaining = ProgramDetailsFormatter.formatDuration(context, value - elapsed, 0)
                            val arg2 = context.getString(R.string.s_datetime_remaining, remaining)
                            arg2
                        } else {
                            context.getString(R.string.s_datetime_about_to_end)
                        }
                    } else null
                }
                // With no start date or no duration the channel branch yields nothing, and the
                // code continues to the generic branches.
                if (timeText != null) {
                    return ProgramDetailsFormatter.joinLabelWithValue(activityContext, labelId, timeText, hasFlag)
                }
            }
            // Reads the tracker as it was last set by update, so state 1 here follows the context
            // passed to that call.
            val isNow = stateTracker.state == 1
            if (metadata != null) {
                val item = metadata.feedItem
                val isSeries = item.hasSeriesData()
                if (isSeries) {
                    // Series items on VOD, app or game locations get no subtitle at all.
                    if (locationRef != null && (locationRef.hidesSchedule() || locationRef.type == "app" || locationRef.hidesDetails())) {
                        return null
                    }
                    // When isNow is true the label, start time and programme title are joined.
                    // Otherwise only the label and title are joined. Either result is then joined
                    // with the offset time.
                    return ProgramDetailsFormatter.joinWithDuration(activityContext, if (isNow) ProgramDetailsFormatter.joinNonEmpty(separator, labelId, y.formatStartTime(), data.programTitle) else ProgramDetailsFormatter.joinNonEmpty(separator, labelId, data.programTitle), y.formatOffsetTime(0, true), hasFlag)
                }
            }
            // Covers non-series items and a missing context: end time plus description when isNow
            // is true, otherwise only the offset time.
            return if (isNow) ProgramDetailsFormatter.joinNonEmpty(separator, y.formatEndTime(), data.description) else y.formatOffsetTime(0, true)
        }

        /**
         * Only channel tiles with a channelKind can be stale. A missing EPG context always counts
         * as stale. A "live" tile is stale once the tracker state is not 0, and a "next" tile once
         * it is not 1. Any other kind returns false. As a side effect, this overwrites
         * stateTracker.
         */
        fun needsRefresh(
            tileData: TileData
        ): Boolean {
            if (tileData.kind != TileImage.CHANNEL) return false
            val kind = tileData.originalLocationContext.locationRef.channelKind ?: return false
            val locationContext = tileData.epgLocationContext ?: return true
            val stateTracker = stateTracker
            stateTracker.updateFromItem(locationContext)
            return if (kind == "live") stateTracker.state != 0 else kind == "next" && stateTracker.state != 1
        }

        /**
         * Resets the EPG context and metadataBuilt so the next getMetadata reloads. Each displayed
         * field is set to null, and only fields that held a value are notified.
         */
        fun clearTileData(
            tileData: TileData
        ): Unit {
            tileData.epgLocationContext = null
            tileData.metadataBuilt = false
            if (tileData.title != null) {
                tileData.title = null
                tileData.notifyPropertyChanged(40)
            }
            if (tileData.subtitle != null) {
                tileData.subtitle = null
                tileData.notifyPropertyChanged(37)
            }
            if (tileData.accessibilitySubtitle != null) {
                tileData.accessibilitySubtitle = null
                tileData.notifyPropertyChanged(1)
            }
            if (tileData.eventDurationMs != null) {
                tileData.eventDurationMs = null
                tileData.notifyPropertyChanged(9)
            }
            if (tileData.eventProgressMs != null) {
                tileData.eventProgressMs = null
                tileData.notifyPropertyChanged(10)
            }
            if (tileData.imageUrl != null) {
                tileData.imageUrl = null
                tileData.notifyPropertyChanged(16)
            }
            if (tileData.hint != null) {
                tileData.hint = null
                tileData.notifyPropertyChanged(14)
            }
        }
    }

    /**
     * The order matters. The old registration is dropped, a new one is made whose destroy callback
     * cancels the job, and the fields are stored before getMetadata because the launched coroutine
     * reads this.tileData, type and variant.
     */
    override fun bind(
        tileData: TileData,
        type: String?,
        variant: String?
    ): Unit {
        val sub1 = subscription
        sub1?.unregister()
        val bus = EventBus.getDefault()
        subscription = bus.registerOnCreateDestroy(this, context) { cancelMetadataJob() }
        this.tileData = tileData
        this.type = type
        this.variant = variant
        getMetadata(tileData)
    }

    /**
     * Once tileData is null, later bus events that reach refresh or updateBookmark return early.
     */
    override fun dispose(): Unit {
        val currentSubscription = subscription
        currentSubscription?.unregister()
        cancelMetadataJob()
        tileData = null
    }

    /**
     * Does nothing until the first load has finished. If the feature is off or the tile is still
     * current, only the time-based text is recomputed. Otherwise the tile is cleared and fully
     * reloaded.
     */
    override fun refresh(): Unit {
        val data = tileData ?: return
        if (!data.metadataBuilt) return
        if (!Features.isEnabled(Features.channelTileRefresh) || !textUpdater.needsRefresh(data)) {
            textUpdater.update(context, data, tileData?.epgLocationContext)
            return
        }
        textUpdater.clearTileData(data)
        getMetadata(data)
    }

    /**
     * Sets the title and image according to the feed item's kind. Unknown kinds and a null feed
     * item take the generic path, which uses a localized title and a routed image. Every path ends
     * with updateBookmark.
     */
    suspend fun resolveContent(
        incomingData: TileData
    ): Unit {
        val data = incomingData
        var resolved = false
        val channelKind = getFeedItem()?.kind
        if (channelKind != null) {
            when (channelKind) {
                "internalapp" -> {
                    val feedItem = getFeedItem()
                    val key = feedItem?.id
                    // The cached entry for this id is read as a ChannelDisplay.
                    val channel = if (key != null) LocalFeedRepository.feedCache[key] as ChannelDisplay? else null
                    val str = channel?.getLabel()?.toString()
                    if (str != data.title) {
                        data.title = str
                        data.notifyPropertyChanged(40)
                    }
                    // The badge is preferred over the icon, and the image may be a non-URL object.
                    val img: Any? = channel?.getBadge() ?: channel?.getIcon()
                    if (img != data.imageUrl) {
                        data.imageUrl = img
                        data.notifyPropertyChanged(16)
                    }
                    resolved = true
                }
                "dmsapp" -> {
                    val dmsFeedItem = getFeedItem()
                    val feedItem = if (dmsFeedItem != null) dmsFeedItem.id else null
                    val app = LocalFeedRepository.feedItemsByKey[feedItem]
                    if (app?.label != data.title) {
                        data.title = app?.label
                        data.notifyPropertyChanged(40)
                    }
                    val fallbackUrl = app?.icon
                    val imageUrl = getImageUrl(getFeedItem())
                    // Image precedence for DMS apps: first the tile-tagged or item image from
                    // getImageUrl, then an absolute http or https icon, then a routed image built
                    // from the icon or the item id.
                    val resolved2: Any? = if (imageUrl == null) {
                        if (app != null) {
                            // The first registered handler that accepts the app is given the app
                            // and the tile size. This happens only when getImageUrl found nothing.
                            val foundHandler = AppHandlerRegistry.handlers.firstOrNull { it.accepts(app) }
                            foundHandler?.onEvent(app, imageWidth, imageHeight)
                        }
                        if (fallbackUrl != null && (fallbackUrl.startsWith("http:") || fallbackUrl.startsWith("https:"))) {
                            fallbackUrl
                        } else {
                            val options = AppRouter.getOptions(getFeedItem())
                            if (options != null) {
                                val isNonEmpty = fallbackUrl?.isNotEmpty() ?: false
                                // A null or empty icon makes the feed item id serve as the asset
                                // reference.
                                val fallbackOrId = if (isNonEmpty) fallbackUrl else feedItem
                                options.getImageUrl(context, fallbackOrId, imageWidth, imageHeight, imageVariantName = variant)
                            } else {
                                null
                            }
                        }
                    } else imageUrl

                    if (resolved2 != data.imageUrl) {
                        data.imageUrl = resolved2
                        data.notifyPropertyChanged(16)
                    }
                    resolved = true
                }
                "mdsapp" -> {
                    val mdsFeedItem = getFeedItem()
                    mdsFeedItem?.id
                    // MDS app tiles carry no title, only an image.
                    if (data.title != null) {
                        data.title = null
                        data.notifyPropertyChanged(40)
                    }
                    val imageUrl = getImageUrl(getFeedItem())
                    if (imageUrl != data.imageUrl) {
                        data.imageUrl = imageUrl
                        data.notifyPropertyChanged(16)
                    }
                    resolved = true
                }
                else -> if (channelKind == "season" || channelKind == "series" || channelKind == "program") {
                    // Seasons, series and programmes share bindTileData, which also loads metadata
                    // and text.
                    bindTileData(data)
                    resolved = true
                } else if (channelKind == "channel") {
                    val channelFeedItem = getFeedItem()
                    val tileKind = channelFeedItem?.toTileKind()
                    if (tileKind != data.contentKind) {
                        data.contentKind = tileKind
                        data.notifyPropertyChanged(5)
                    }
                    val channelItem = getFeedItem()
                    val channelKey = channelItem?.id
                    val imageUrl = getImageUrl(getFeedItem())
                    // Channel image fallback: the channel's epgId is used, unless the first
                    // channel under that list alias has an image list. In that case the first
                    // image's id is used instead, so an empty list yields no id and no image.
                    val resolved3: Any? = if (imageUrl == null) {
                        val channel = ChannelListManager.getChannelOrPlaceholder(channelKey)
                        if (channel != null) {
                            val options = AppRouter.getOptions(channel)
                            if (options != null) {
                                var fallbackId: String? = channel.epgId
                                if (fallbackId != null) {
                                    val byListAlias = ChannelListManager.channelsByListAlias[fallbackId]
                                    val parent = byListAlias?.firstOrNull()
                                    val images = parent?.metadata?.images
                                    if (images != null) {
                                        fallbackId = images.firstOrNull()?.id
                                    }
                                }
                                if (fallbackId != null) options.getImageUrl(context, fallbackId, imageWidth, imageHeight, true, variant) else null
                            } else null
                        } else null
                    } else imageUrl

                    if (resolved3 != data.imageUrl) {
                        data.imageUrl = resolved3
                        data.notifyPropertyChanged(16)
                    }
                    // The title is the channel name, or null when there is no key or no channel.
                    val titleObj = if (channelKey != null) {
                        val channel = ChannelListManager.getChannelOrPlaceholder(channelKey)
                        if (channel != null) channel.name else null
                    } else null
                    if (titleObj != data.title) {
                        data.title = titleObj
                        data.notifyPropertyChanged(40)
                    }
                    resolved = true
                }
            }
        }
        if (!resolved) {
            val locale = ServiceLocator.getInstance(context).getLocale()
            val item = getFeedItem()
            val translations = item?.titles
            val selected = if (translations != null) {
                // Picks the translation whose key has the same language code as the service
                // locale, and otherwise the first translation.
                val selectedLang = translations.firstOrNull { locale.language == Locale(it.key ?: "").language }
                selectedLang?.value ?: translations.firstOrNull()?.value
            } else null

            val titleObj = selected
            if (titleObj != data.title) {
                data.title = titleObj
                data.notifyPropertyChanged(40)
            }

            val background = getImageUrl(getFeedItem())
            // The generic fallback asks the router for an image keyed by the feed item id.
            val imageBg = if (background == null) {
                val feedItem = getFeedItem()
                val options = AppRouter.getOptions(feedItem)
                if (options == null) {
                    null
                } else {
                    val id = feedItem?.id
                    options.getImageUrl(context, id, imageWidth, imageHeight, true, variant)
                }
            } else background

            if (imageBg != data.imageUrl) {
                data.imageUrl = imageBg
                data.notifyPropertyChanged(16)
            }
        }
        // The recording state is refreshed on every path, including after a kind-specific branch.
        updateBookmark()
    }

    /**
     * Kind precedence is series data, then season data, then the item's own kind. The image comes
     * from the series only when type is "series" and series data exists; otherwise it comes from
     * the item. The title is read after loadMetadata has bound the fetched metadata.
     */
    suspend fun bindTileData(
        data: TileData
    ): Unit {
        val feedItem = getFeedItem()
        val kind: TileImage? = if (feedItem != null) {
            if (feedItem.hasSeriesData()) {
                TileImage.SERIES
            } else if (feedItem.seasonData != null) {
                TileImage.SEASON
            } else {
                feedItem.toTileKind()
            }
        } else null
        val tileKind = kind
        if (tileKind != data.contentKind) {
            data.contentKind = tileKind
            data.notifyPropertyChanged(5)
        }
        val tileData = this.tileData
        val locationContext = if (tileData != null) tileData.epgLocationContext else null
        val item = locationContext?.feedItem
        val series = item?.seriesData
        val seriesOrItem: MetadataSource? = if (series == null || (this.type != "series")) item else series
        var imageUrl = getImageUrl(seriesOrItem)
        if (imageUrl == null) {
            val options = AppRouter.getOptions(seriesOrItem)
            imageUrl = if (options != null) {
                val id = seriesOrItem?.id
                options.getImageUrl(context, id, imageWidth, imageHeight, imageVariantName = variant)
            } else {
                null
            }
        }
        if (imageUrl != data.imageUrl) {
            data.imageUrl = imageUrl
            data.notifyPropertyChanged(16)
        }
        loadMetadata(data, item, series)
        // Falls back from originalTitle to programTitle and then to the default string.
        val title = data.originalTitle ?: data.programTitle
        val actualTitle = if (title == null) defaultTitle else title
        if (actualTitle != data.title) {
            data.title = actualTitle
            data.notifyPropertyChanged(40)
        }
        val tileData2 = this.tileData
        val locationContext2 = if (tileData2 != null) tileData2.epgLocationContext else null
        // The text is derived last, after the metadata and title are in place.
        textUpdater.update(context, data, locationContext2)
    }

    /**
     * coroutineScope suspends until MetadataFetch finishes, so cancelling metadataJob also cancels
     * the fetch. The resulting pair is handed to bindMetadata.
     */
    suspend fun loadMetadata(
        data: TileData,
        item: FeedItem?,
        series: SeriesData?
    ): Unit {
        val result = coroutineScope(MetadataFetch(item, series))
        data.bindMetadata(context, result.first, result.second)
    }

    /**
     * Images are taken from the current feed item, not from the argument. The argument only
     * supplies the router options and the asset id. Precedence: a "tile"-tagged image, by asset id
     * through the router or else by filled URL template; then item.img, as an absolute template or
     * a routed reference. A null argument or feed item gives null.
     */
    fun getImageUrl(
        contentWithLargeImage: MetadataSource?
    ): String? {
        if (contentWithLargeImage == null) return null
        val item = getFeedItem() ?: return null
        val images = item.images
        val imageMatch = images?.find { img ->
            val tags = img.tags
            tags?.contains("tile") ?: false
        }
        if (imageMatch != null) {
            val template = imageMatch.uri
            val assetId = imageMatch.id
            // An asset id takes priority over the template. When the router has no options, the
            // method returns null without trying the template.
            if (!assetId.isNullOrEmpty()) {
                val options = AppRouter.getOptions(contentWithLargeImage)
                return if (options != null) {
                    options.getImageUrl(context, imageMatch.id, imageWidth, imageHeight, imageVariantName = variant)
                } else null
            }
            if (!template.isNullOrEmpty()) {
                val params = imageMatch.params ?: emptyList()
                val rawId = contentWithLargeImage.id
                // The template's listed parameters are filled from this map of the content id, the
                // tile size and the variant.
                val paramsMap = linkedMapOf(Pair("noListAlias", true), Pair("assetId", rawId), Pair("imageWidth", imageWidth), Pair("imageHeight", imageHeight), Pair("imageVariant", variant))
                return ImageAssetClient.replaceUrlParams(template, params, paramsMap as LinkedHashMap<String, Any>)
            }
        }
        val contentInfo = item.img
        if (contentInfo != null) {
            val url = contentInfo.uri
            if (url != null && url.length > 0) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    val params = contentInfo.params ?: emptyList()
                    val rawId = contentWithLargeImage.id
                    val paramsMap = linkedMapOf(Pair("noListAlias", true), Pair("assetId", rawId), Pair("imageWidth", imageWidth), Pair("imageHeight", imageHeight), Pair("imageVariant", variant))
                    return ImageAssetClient.replaceUrlParams(url, params, paramsMap as LinkedHashMap<String, Any>)
                }
                // A non-empty uri without an http or https scheme is passed to the router as an
                // image reference.
                val options = AppRouter.getOptions(contentWithLargeImage)
                if (options != null) {
                    return options.getImageUrl(context, url, imageWidth, imageHeight, imageVariantName = variant)
                }
            }
        }
        return null
    }

    /**
     * Cancels any running load first. It reloads when the tile is not yet built or is stale;
     * otherwise it only notifies and updates the bookmark. Channel tiles with an EPG id and a
     * channel kind are refreshed through FeedRefresher, with mode 1 for "live" and 2 otherwise.
     * All other tiles apply their original location directly.
     */
    fun getMetadata(
        tileData: TileData
    ): Unit {
        cancelMetadataJob()
        val locationContext = tileData.originalLocationContext
        val locationRef = locationContext.locationRef
        val channel = ProgramDetailsFormatter.findChannelForItem(locationRef)
        if (channel != tileData.channel) {
            // A channel mismatch is only logged, and tileData.channel keeps its value.
            Logger.debug("Channel of " + tileData + " cannot change from " + tileData.channel + " to " + channel)
        }
        val currentData = tileData
        if (!currentData.metadataBuilt || textUpdater.needsRefresh(currentData)) {
            currentData.isLoading = true
            val channel2 = ProgramDetailsFormatter.findChannelForItem(locationRef)
            val channelKind = locationRef.channelKind
            val kind = currentData.kind
            val job = if (kind == TileImage.CHANNEL && channel2 != null && channel2.epgId != null && channelKind != null) {
                // An already built tile is cleared before refreshing, so old text does not stay
                // visible while the new item loads.
                if (currentData.metadataBuilt) {
                    textUpdater.clearTileData(currentData)
                }
                val updateMode = if (channelKind == "live") 1 else 2
                scope.launch {
                    try {
                        val refreshedItem = FeedRefresher.refreshItem(channel2, updateMode, getFeedItem())
                        val location = refreshedItem?.findPrimaryLocation()
                        applyMetadata(tileData, location)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Logger.error(e, "Failed to get metadata for " + channel2.epgId)
                        tileData.isLoading = false
                        tileData.metadataBuilt = true
                    }
                }
            } else {
                scope.launch {
                    try {
                        applyMetadata(tileData, locationContext)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }
            }
            // Stored so the next getMetadata, dispose or lifecycle destroy can cancel it.
            metadataJob = job
        } else {
            // Nothing needs reloading, so observers are notified and the recording state is
            // refreshed.
            val callback = onUpdate
            callback?.invoke()
            updateBookmark()
        }
    }

    suspend fun applyMetadata(
        incomingData: TileData,
        incomingData2: FeedItemLocationContext?
    ): Unit {
        // The context is stored first because resolveContent reads it through getFeedItem.
        // metadataBuilt is set only after resolution, and onUpdate runs before isLoading is
        // cleared.
        val data = incomingData
        data.epgLocationContext = incomingData2
        resolveContent(data)
        data.metadataBuilt = true
        val callback = onUpdate
        callback?.invoke()
        data.isLoading = false
    }

    /**
     * Reads the presenter's own tileData, not a passed-in tile. It returns null before the first
     * load has stored a context and after dispose.
     */
    fun getFeedItem(): FeedItem? {
        val locationContext = tileData?.epgLocationContext
        return if (locationContext != null) locationContext.feedItem else null
    }

    /**
     * Runs on the main dispatcher. It falls back to the original location until an EPG context
     * exists, and passes whether type is "series".
     */
    fun updateBookmark(): Unit {
        val data = tileData ?: return
        scope.launch(Dispatchers.Main) {
            val locationContext = data.epgLocationContext ?: data.originalLocationContext
            val isSeries = type == "series"
            data.resolveRecordingState(isSeries, locationContext)
        }
    }

    /**
     * Recording result and change events re-render or reload through refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNpvrPendingActionResult(
        event: NpvrPendingActionResult
    ): Unit {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNpvrRecordingsChanged(
        event: NpvrRecordingsChangedEvent
    ): Unit {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNpvrRecordingsDeleted(
        event: NpvrRecordingsDeleted
    ): Unit {
        refresh()
    }

    /**
     * A parental control change only asks observers to redraw the whole tile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onParentalControlUpdatedEvent(
        event: ParentalControlUpdatedEvent
    ): Unit {
        tileData?.notifyChange()
    }

    /**
     * These events affect only the recording or bookmark state, so no metadata is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onQuavaRexEvent(
        event: QuavaRexEvent
    ): Unit {
        updateBookmark()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onQuavaRexSyncEvent(
        event: QuavaRexSyncEvent
    ): Unit {
        updateBookmark()
    }

    /**
     * After a clock sync the time-based text may be wrong, so the tile is cleared and always
     * reloaded, even if it was already built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onTimeSyncedEvent(
        event: TimeSyncedEvent
    ): Unit {
        val data = tileData ?: return
        textUpdater.clearTileData(data)
        getMetadata(data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onTellaVanEvent(
        event: TellaVanEvent
    ): Unit {
        updateBookmark()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onTellaVanSyncEvent(
        event: TellaVanChangedEvent
    ): Unit {
        updateBookmark()
    }
}

/** VOD locations have no broadcast schedule to show. */
private fun com.alrelio.raltetro.base.data.model.FeedItemLocationAll.hidesSchedule() = isVod

/** Game locations carry no programme details. */
private fun com.alrelio.raltetro.base.data.model.FeedItemLocationAll.hidesDetails() = isGame
