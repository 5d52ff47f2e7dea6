/*
 * Shows a one-day TV programme guide on top of ProgramGuideFragment, supplying its channels and
 * schedules and handling its click, long-click, play, record, favourite and selection callbacks.
 * requestingProgramGuideFor loads the visible channels off the main thread, fetches real schedules
 * only for the selected channel and gives every other channel a single placeholder entry, then
 * passes everything to setData on the main thread. Most action handlers build a tile context from
 * the schedule's channel and programme and bind its details through epgHelpers before opening a
 * card, the more-info screen, playback or a context menu. selectedSchedule and selectedChannelId
 * are shared by selection, loading and the top detail panel, which refreshTopPanel redraws after
 * each selection and after recording events.
 */
package com.alrelio.tvguide

import app.analytics.Analytics
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.egeniq.androidtvprogramguide.ProgramGuideFragment
import epg3.ProgramGuideChannel
import epg3.ProgramGuideSchedule
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.channel.ChannelRepository
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.attachCatchupLocation
import com.alrelio.raltetro.base.data.model.createItemContext
import com.alrelio.raltetro.base.data.model.findCatchupLocation
import com.alrelio.raltetro.ui.card.tv.CardActivityTV
import com.alrelio.raltetro.ui.common.RCUNumberView
import com.alrelio.raltetro.ui.epg.tv.MoreInfoEpgActivityTV
import tile.contextmenu.EmptyTileContextMenuAction
import app.resources7.TileBinder as EpgHelpers
import app.events.bindOnCreateDestroy
import app.ui.clicks.findActivity
import epg.channel.ChannelEpgInteractor
import epg.channel.FeedCallback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import moreinfo.MoreInfoFeedItem
import app.feed10.CardConfig
import app.feed10.HubCardConfig
import app.feed10.ItemClickResolver
import app.feed10.loadArtwork
import app.vellaro.tasks.NpvrPendingActionResult
import app.vellaro.tasks.NpvrRecordingsChangedEvent
import app.vellaro.tasks.NpvrRecordingsDeleted
import org.greenrobot.eventbus.Subscribe
import app.service.AppRouter
import app.service.ParentalControlManager
import app.tile.TileData
import app.tile.TileImage
import timber.log.Timber
import ui.ToastHelper as Format2
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.coroutines.resume
import com.alrelio.raltetro.R as CoreR
import com.alrelio.raltetro.R as EpgR
import com.alrelio.raltetro.R as GuideR

class EpgFragmentTV : ProgramGuideFragment<FeedItem>() {
    /**
     * Stays -1 until onCreate reads the configured key code, and s() returns it as is.
     */
    private var favoritesKeyCode: Int = -1
    /**
     * Starts from the last seen channel so the guide first opens on it; j1 replaces it on
     * selection, and loading replaces it when it is not among the visible channels.
     */
    private var selectedChannelId: String? = ChannelListManager.getLastSeenChannel()?.id

    /**
     * Assigned in onCreate; every handler and schedule title lambda calls bindDetails on it, so
     * using it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var epgHelpers: EpgHelpers
    /**
     * Assigned in onCreateView and left hidden there.
     */
    lateinit var rcuNumberView: RCUNumberView

    /**
     * Keeps the latest panel refresh so a newer selection can cancel an older one before it writes
     * stale details.
     */
    private var refreshJob: Job? = null
    /**
     * Only ever set to a schedule whose program is non-null; while it is null, refreshTopPanel
     * returns without doing anything.
     */
    private var selectedSchedule: ProgramGuideSchedule<FeedItem>? = null

    /**
     * Returns the channel id last picked by selection or by the loading fallback, or null when
     * neither has set one.
     */
    override fun U0(): String? {
        return this.selectedChannelId
    }

    override fun W0(): Locale {
        return Locale.getDefault()
    }

    /**
     * Also anchors the 06:00 day window in requestingProgramGuideFor, so a different zone shifts
     * both boundaries.
     */
    override fun X0(): ZoneId {
        return ZoneId.systemDefault()
    }

    /**
     * Opens the programme's card, but only after ParentalControlManager grants access.
     */
    override fun onScheduleClicked(programGuideSchedule: ProgramGuideSchedule<FeedItem>) {
        val feedItem = programGuideSchedule.program
        if (feedItem == null) {
            Timber.w("Unable to click on schedule")
            return
        }

        // Any exception from the channel lookup, binding or access request is logged rather than
        // rethrown, so a failed click leaves the guide unchanged.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val channel = getChannelOf(programGuideSchedule)
                val feedItemContext = createItemContext(channel, feedItem)

                epgHelpers.bindDetails(feedItemContext, feedItem)

                // The catchup location is attached before the access request so the card opened
                // inside the callback receives the item that already carries it.
                val feedItemWithCatchupLocation = feedItem.attachCatchupLocation()

                val context = requireContext()
                ParentalControlManager.getInstance(context).apply {
                    // The card opens only if requestAccess invokes this lambda.
                    requestAccess(context, feedItemContext) {
                        openCardForTile(feedItemContext, feedItemWithCatchupLocation)
                    }
                }

            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Toggles the programme on the wishlist when AppRouter supports it. favAdded is read from
     * canHandle before the toggle; the toast appears only when toggleWishlist returns true,
     * showing the removed text when favAdded was true and the added text otherwise.
     */
    override fun e1(programGuideSchedule: ProgramGuideSchedule<FeedItem>) {
        val feedItem = programGuideSchedule.program
        if (feedItem == null) {
            Timber.w("Unable to fav schedule info: $programGuideSchedule")
            return
        }

        val context = requireContext()
        if (AppRouter.isSupported(feedItem)) {
            val seriesData = feedItem.seriesData
            val favAdded = AppRouter.canHandle(seriesData, feedItem)
            if (AppRouter.toggleWishlist(context, feedItem.seriesData, feedItem)) {
                val toastText = if (favAdded) CoreR.string.s_favorite_program_removed else CoreR.string.s_favorite_program_added
                Format2.showToast(context, toastText, 0)
            }
        }
    }

    /**
     * Opens the more-info screen for the programme, passing along the programmes of the currently
     * selected guide row.
     */
    override fun onScheduleInfoClicked(programGuideSchedule: ProgramGuideSchedule<FeedItem>) {
        val feedItem = programGuideSchedule.program
        if (feedItem == null) {
            Timber.w("Unable to open schedule info: $programGuideSchedule")
            return
        }

        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val channel = getChannelOf(programGuideSchedule)
                val feedItemContext = createItemContext(channel, feedItem)

                epgHelpers.bindDetails(feedItemContext, feedItem)

                openMoreInfoActivity(feedItem)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Shows the tile context menu for the programme; the play and click handlers are passed as
     * references so menu entries route back into this class.
     */
    override fun onScheduleLongClicked(view: View, programGuideSchedule: ProgramGuideSchedule<FeedItem>) {
        val feedItem = programGuideSchedule.program
        if (feedItem == null) {
            Timber.w("Unable to show context menu: $programGuideSchedule")
            return
        }

        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val channel = getChannelOf(programGuideSchedule)
                val feedItemContext = createItemContext(channel, feedItem)

                epgHelpers.bindDetails(feedItemContext, feedItem)

                epgHelpers.showContextMenu(
                    view,
                    feedItemContext,
                    programGuideSchedule,
                    ::onSchedulePlayClicked,
                    ::onScheduleClicked
                )
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Plays the programme directly when it is playable, otherwise falls back to the parental-gated
     * card, like onScheduleClicked.
     */
    override fun onSchedulePlayClicked(programGuideSchedule: ProgramGuideSchedule<FeedItem>) {
        val feedItem = programGuideSchedule.program
        if (feedItem == null) {
            Timber.w("Unable to play schedule: $programGuideSchedule")
            return
        }

        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val channel = getChannelOf(programGuideSchedule)
                val feedItemContext = createItemContext(channel, feedItem)

                epgHelpers.bindDetails(feedItemContext, feedItem)

                val feedItemWithCatchupLocation = feedItem.attachCatchupLocation()

                // May be null; the originalLocationContext of the tile is then used for playback
                // instead.
                val playableContext = feedItemContext.resolveContentItem()
                val isPlayable = EpgHelpers.isItemPlayable(feedItemContext, playableContext)
                if (isPlayable) {
                    val context = requireContext()
                    val playableFeedItemContext = playableContext ?: feedItemContext.originalLocationContext
                    // The playable branch goes straight to AppRouter.openItem, with the tile's
                    // channel passed alongside.
                    AppRouter.openItem(
                        context,
                        playableFeedItemContext,
                        feedItemContext.channel
                    )
                } else {
                    // When not playable, the same access request and card opening as
                    // onScheduleClicked are used.
                    val context = requireContext()
                    ParentalControlManager.getInstance(context).apply {
                        requestAccess(context, feedItemContext) {
                            openCardForTile(feedItemContext, feedItemWithCatchupLocation)
                        }
                    }
                }

            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Shows the record action for the programme; returns at once when the fragment is no longer
     * attached to a context.
     */
    override fun onScheduleRecClicked(programGuideSchedule: ProgramGuideSchedule<FeedItem>) {
        val context = context ?: return

        val feedItem = programGuideSchedule.program
        if (feedItem == null) {
            Timber.w("Unable to record schedule: $programGuideSchedule")
            return
        }

        val primaryLocation = feedItem.findPrimaryLocation()
        val channel = getChannelOf(programGuideSchedule)
        // A channel that cannot be found counts as not recordable.
        val recordable = channel?.isRecordableChannel == true
        if (recordable) {
            lifecycleScope.launch(Dispatchers.Main) {
                val catchupLocation = feedItem.findCatchupLocation()
                // On a recordable channel the catchup location is preferred, and the primary
                // location is used only when none exists.
                val recordLocation = catchupLocation ?: primaryLocation
                if (recordLocation != null) {
                    val recordAction = EmptyTileContextMenuAction(recordLocation)
                    recordAction.show(context)
                } else {
                    Timber.w("Unable to switch record state")
                }
            }
        } else if (primaryLocation != null) {
            // On a non-recordable channel only the primary location is offered.
            val recordAction = EmptyTileContextMenuAction(primaryLocation)
            recordAction.show(context)
        } else {
            Timber.w("Unable to switch record state")
        }
    }

    /**
     * Ignores null selections and schedules without a program, so selectedSchedule always holds a
     * real programme.
     */
    override fun j1(schedule: ProgramGuideSchedule<FeedItem>?) {
        if (schedule == null || schedule.program == null) {
            Timber.w("Unable to select schedule: $schedule")
            return
        }

        this.selectedSchedule = schedule
        // Remembering the channel makes U0 and the next guide load keep this row selected.
        this.selectedChannelId = schedule.channelId

        refreshTopPanel()
    }

    /**
     * Goes through requestingProgramGuideFor, so it repeats the channel check and the placeholder
     * loading.
     */
    override fun k1() {
        requestingProgramGuideFor(w0)
    }

    /**
     * Loads one guide day running from 06:00 to 06:00 the next morning in X0's zone: for a day D,
     * fromTime is D at 06:00 and toTime is D+1 at 06:00, so programmes between midnight and 06:00
     * belong to the previous day's guide.
     */
    @SuppressLint("CheckResult")
    override fun requestingProgramGuideFor(localDate: LocalDate) {
        n1(ProgramGuideFragment.a_3.c_2)
        val fromTime: ZonedDateTime = localDate.atStartOfDay(X0()).withHour(6)
        val toTime: ZonedDateTime = fromTime.plusDays(1).withHour(6)

        lifecycleScope.launch(Dispatchers.Default) {
            try {
                // Multiplying whole seconds by 1000 loses nothing here, because both boundaries
                // fall exactly on the hour.
                val fromTimeMillis = fromTime.toEpochSecond() * 1000
                val toTimeMillis = toTime.toEpochSecond() * 1000

                // A LinkedHashMap keeps the channels in the order returned by getVisibleChannels,
                // which becomes the row order of the guide.
                val schedules = LinkedHashMap<Channel, List<ProgramGuideSchedule<FeedItem>>>()

                // Channels are loaded before the visible list is read, both for the selection
                // check and for the rows.
                ChannelRepository.loadChannels()

                // Ensure that we are not trying to load missing channel
                if (selectedChannelId != null) {
                    val availableChannels = ChannelRepository.getVisibleChannels().map { it.id }
                    if (!availableChannels.contains(selectedChannelId)) {
                        // Falls back to the first visible channel; when none are visible it
                        // becomes null and no channel gets real schedules.
                        selectedChannelId = ChannelRepository.getVisibleChannels().firstOrNull()?.id
                    }
                } else {
                    selectedChannelId = ChannelRepository.getVisibleChannels().firstOrNull()?.id
                }

                // Only the selected channel is loaded now, the others get a placeholder that loads on demand
                ChannelRepository.getVisibleChannels().forEach { channel ->
                    val channelSchedules: List<ProgramGuideSchedule<FeedItem>> = if (channel.id == selectedChannelId) {
                        // Suspends until the interactor delivers this channel's items.
                        loadSchedules(channel, fromTimeMillis, toTimeMillis)
                    } else {
                        // The placeholder covers the whole window and keeps a lambda that calls
                        // loadSchedules for the same channel and time range.
                        val programGuideSchedules = listOf(
                            ProgramGuideSchedule<FeedItem>(
                                -11L,
                                "LOADING...",
                                fromTimeMillis,
                                toTimeMillis,
                                ProgramGuideSchedule.OriginalTimes(fromTimeMillis, toTimeMillis),
                                false,
                                null,
                                { loadSchedules(channel, fromTimeMillis, toTimeMillis) },
                                null
                            )
                        )
                        programGuideSchedules
                    }

                    schedules[channel] = channelSchedules
                }

                // Runs only after every channel has an entry, so the guide receives all rows in
                // one setData call.
                loadProgramGuideData(schedules, localDate)

            } catch (e: Exception) {
                // On any failure the error is logged and setData is not called.
                Timber.e(e)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.logEvent(Analytics.ConsentAction.openProgramGuide)
        // The favourites key code comes from an integer resource rather than a fixed value.
        this.favoritesKeyCode = requireContext().resources.getInteger(GuideR.integer.config_keycode_favorites)

        val context = requireContext()
        this.epgHelpers = EpgHelpers(context)

        this.bindOnCreateDestroy()

        val activity = requireActivity()
        // Pressing back finishes the hosting activity.
        activity.onBackPressedDispatcher.addCallback(this) {
            activity.finish()
        }
    }

    /**
     * Relies on the base fragment's root being a ViewGroup; the cast throws otherwise.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val content = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup

        // The number view spans the whole content and starts hidden, so it takes no space until
        // something shows it.
        val rcuNumberView = RCUNumberView(requireContext(), null)
        content.addView(
            rcuNumberView,
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        )
        rcuNumberView.visibility = View.GONE
        this.rcuNumberView = rcuNumberView

        return content
    }

    /**
     * When hosted by any activity other than EpgActivityTV, inflation uses a copy of the inflater
     * wrapped in the TvGuideTheme_Overlay theme.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)

        val context = requireContext()
        val activity = context.findActivity()
        if (activity !is EpgActivityTV) {
            val contextWrapper = ContextThemeWrapper(context, EpgR.style.TvGuideTheme_Overlay)
            return inflater.cloneInContext(contextWrapper)
        }

        return inflater
    }

    /**
     * Recording changes can alter what the selected programme's details show, so each of these
     * events redraws the top panel.
     */
    @Subscribe
    fun onNpvrPendingActionResult(event: NpvrPendingActionResult) {
        refreshTopPanel()
    }

    @Subscribe
    fun onNpvrRecordingsChanged(event: NpvrRecordingsChangedEvent) {
        refreshTopPanel()
    }

    @Subscribe
    fun onNpvrRecordingsDeleted(event: NpvrRecordingsDeleted) {
        refreshTopPanel()
    }

    /**
     * Returns -1 if called before onCreate has read the resource.
     */
    override fun s(): Int {
        return favoritesKeyCode
    }

    /**
     * Builds the more-info intent: the clicked programme plus every programme of the selected
     * guide row, each wrapped as MoreInfoFeedItem.
     */
    private fun openMoreInfoActivity(feedItem: FeedItem) {
        val adapter = V
        val selectedPosition = t0().selectedPosition
        val programGuideChannels = adapter.i
        // The element at the selected position is cast to ProgramGuideChannel, and its id is used
        // as the lookup key.
        val selectedId = (programGuideChannels[selectedPosition] as ProgramGuideChannel).id
        val firstChannel = programGuideChannels.firstOrNull() as ProgramGuideChannel?
        val adjacentSchedules = if (firstChannel != null) {
            // A null id falls back to the first channel's id, and a key with no schedules gives an
            // empty list.
            adapter.j[selectedId ?: firstChannel.id].orEmpty()
        } else {
            emptyList()
        }

        val context = requireContext()
        val currentItem = MoreInfoFeedItem(feedItem)
        // Placeholder or empty schedules have no program and are skipped.
        val adjacentItems = adjacentSchedules.mapNotNull { it.program?.let { item -> MoreInfoFeedItem(item) } }

        val intent = Intent(context, MoreInfoEpgActivityTV::class.java)
        val bundle = Bundle()
        // The extras are nested in one Bundle stored under a single key, which
        // MoreInfoEpgActivityTV reads.
        bundle.putParcelable("com.alrelio.raltetro.ui.epg.tv.feed_item", currentItem)
        bundle.putParcelableArrayList("com.alrelio.raltetro.ui.epg.tv.feed_list", ArrayList(adjacentItems))
        intent.putExtra("com.alrelio.raltetro.ui.epg.tv.extra", bundle)
        context.startActivity(intent)
    }

    /**
     * Resolves which card to open: CardConfig starts the card with its key, HubCardConfig starts
     * it with its endpoint, and any other result or a null episode item opens nothing. The image
     * id passed is the first image tagged "no-text", taken from originalImages for SERIES tiles
     * and from programImages otherwise, or null when there is none.
     */
    private fun openCardForTile(feedItemContext: TileData, feedItem: FeedItem) {
        val params = ItemClickResolver.resolveForWidget(null, null, feedItem)

        when (params) {
            is CardConfig -> {
                val episodeFeedItem = params.episodeFeedItem
                if (episodeFeedItem != null) {
                    CardActivityTV.IntentLauncher.start(
                        requireContext(),
                        episodeFeedItem,
                        params.cardType,
                        params.key,
                        if (feedItemContext.kind == TileImage.SERIES) feedItemContext.originalImages?.find { it.tags?.contains("no-text") == true }?.id else feedItemContext.programImages?.find { it.tags?.contains("no-text") == true }?.id,
                    )
                }
            }

            is HubCardConfig -> {
                val episodeFeedItem = params.episodeFeedItem
                if (episodeFeedItem != null) {
                    CardActivityTV.IntentLauncher.startWithEndpoint(
                        requireContext(),
                        episodeFeedItem,
                        params.cardType,
                        params.endpoint,
                        if (feedItemContext.kind == TileImage.SERIES) feedItemContext.originalImages?.find { it.tags?.contains("no-text") == true }?.id else feedItemContext.programImages?.find { it.tags?.contains("no-text") == true }?.id,
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Turns the loaded map into the guide's channel list and schedule map, then applies them on
     * the main thread.
     */
    private suspend fun loadProgramGuideData(
        channelsMap: LinkedHashMap<Channel, List<ProgramGuideSchedule<FeedItem>>>,
        fromDate: LocalDate
    ) {
        // Throws IllegalStateException when the fragment is detached; the caller's catch logs it.
        val context = requireContext()

        val artworkWidth = resources.getDimensionPixelSize(CoreR.dimen.tile_channel_width)
        val artworkHeight = resources.getDimensionPixelSize(CoreR.dimen.tile_channel_height)
        // Each channel number is shown with a trailing dot, so an lcn of 12 becomes "12.".
        val programChannels = channelsMap.keys.map {
            SimpleChannel(
                it.id,
                it.isFavouriteChannel,
                SpannedString("${it.lcn}."),
                it.loadArtwork(context, artworkWidth, artworkHeight, true),
                it.name?.let { name -> SpannedString(name) }
            )
        }

        // Schedules are keyed by channel id; if two channels share an id, the later one overwrites
        // the earlier.
        val programGuideSchedules = channelsMap.entries.map {
            it.key.id to it.value
        }.toMap()

        // setData touches the views, so it is switched to Main while the building above stays on
        // Default.
        withContext(Dispatchers.Main) {
            setData(programChannels, programGuideSchedules, fromDate)
        }
    }

    /**
     * Fetches a channel's items for the time window and converts each into a guide schedule;
     * returns an empty list when the fragment has no context.
     */
    private suspend fun loadSchedules(
        channel: Channel,
        fromTime: Long,
        toTime: Long
    ): List<ProgramGuideSchedule<FeedItem>> {
        val context = context
        if (context == null) {
            return emptyList()
        }
        val separator = "  "

        // Bridges the callback interactor into a suspend call; whichever callback fires first
        // resumes the coroutine.
        val feedItems = suspendCancellableCoroutine<List<FeedItem>> { continuation ->
            val interactor = ChannelEpgInteractor(object : FeedCallback {
                override fun onFeedLoaded(title: String, feeds: List<FeedItem>) = continuation.resume(feeds)
                // Errors become an empty list, so a channel that fails to load shows no programmes
                // instead of failing the whole guide.
                override fun onError(packageName: String, e: Throwable) = continuation.resume(emptyList())
            })
            interactor.channel = channel
            interactor.startDate = fromTime
            interactor.endDate = toTime
            interactor.execute()
            // If the waiting coroutine is cancelled, the interactor is disposed.
            continuation.invokeOnCancellation { interactor.dispose() }
        }

        // Items with no primary location reference or no start date are dropped.
        return feedItems.mapNotNull { feedItem ->
            val locationAll = feedItem.findPrimaryLocation()?.locationRef ?: return@mapNotNull null
            val startDate = locationAll.startDate ?: return@mapNotNull null

            val start = startDate.time
            // End is start plus duration in milliseconds; a start of 1,000,000 with a 1,800,000
            // duration gives 2,800,000.
            val end = locationAll.duration.millis + start

            val startInstant = Instant.ofEpochMilli(start)
            val endInstant = Instant.ofEpochMilli(end)

            ProgramGuideSchedule(
                feedItem.itemId,
                channel.id,
                startInstant.toEpochMilli(),
                endInstant.toEpochMilli(),
                ProgramGuideSchedule.OriginalTimes(startInstant.toEpochMilli(), endInstant.toEpochMilli()),
                true,
                {
                    // Details are bound only when the lambda runs, and the text is the title and
                    // subtitle joined by two spaces.
                    val feedItemContext = createItemContext(channel, feedItem)
                    epgHelpers.bindDetails(feedItemContext, feedItem)
                    TextUtils.concat(feedItemContext.title, separator, feedItemContext.subtitle)
                },
                null,
                feedItem
            )
        }
    }

    /**
     * Looks the channel up by the schedule's channel id; the result may be null, as the record
     * handler's null-safe check assumes.
     */
    private fun getChannelOf(programGuideSchedule: ProgramGuideSchedule<FeedItem>) =
        ChannelListManager.findChannelById(programGuideSchedule.channelId)

    /**
     * Redraws the detail panel for selectedSchedule; returns early when there is no view, no
     * selection or no program.
     */
    private fun refreshTopPanel() {
        val view = view ?: return
        val programGuideSchedule = selectedSchedule ?: return

        val feedItem = programGuideSchedule.program
        if (feedItem == null) {
            return
        }

        // Cancelling the previous job keeps a slower, older refresh from overwriting the details
        // of a newer selection.
        refreshJob?.cancel()
        refreshJob = lifecycleScope.launch(Dispatchers.Main) {
            try {
                val channel = getChannelOf(programGuideSchedule)
                val feedItemContext = createItemContext(channel, feedItem)

                epgHelpers.bindDetails(feedItemContext, feedItem)

                // Views missing from the layout are skipped through the null-safe calls.
                view.findViewById<TextView>(GuideR.id.programguide_detail_title)?.setText(feedItemContext.title, TextView.BufferType.SPANNABLE)
                view.findViewById<TextView>(GuideR.id.programguide_detail_metadata)?.setText(feedItemContext.subtitle, TextView.BufferType.SPANNABLE)
                view.findViewById<TextView>(GuideR.id.programguide_detail_description)?.text = feedItemContext.description
                view.findViewById<ImageView?>(GuideR.id.programguide_detail_image)?.let { imageView ->
                    EpgHelpers.loadTileImage(feedItemContext, imageView)
                }
            } catch (e: CancellationException) {
                // Cancel silently
            } catch (e: Exception) {
                // Cancellation is caught separately above, so only real failures reach this log.
                Timber.e(e, "Failed to update program details")
            }
        }
    }

    /**
     * Adapts a loaded Channel to the ProgramGuideChannel interface, holding the display-ready
     * number text, artwork and name.
     */
    data class SimpleChannel(
        override val id: String,
        override val isFavourite: Boolean,
        override val lcn: SpannedString,
        override val imageUrl: String?,
        override val name: Spanned?
    ) : ProgramGuideChannel

    /**
     * Static wrappers that forward to the private instance methods of the given fragment.
     */
    companion object {
        const val DEFAULT_FEED_INDEX = 0

        /** The guide's Java menu actions open a programme's card through this. */
        @JvmStatic
        fun openCardForTile(fragment: EpgFragmentTV, feedItemContext: TileData, feedItem: FeedItem) =
            fragment.openCardForTile(feedItemContext, feedItem)

        /** The schedules of [channel] between the two times, for the guide's Java continuation. */
        @JvmStatic
        suspend fun loadSchedules(fragment: EpgFragmentTV, channel: Channel, fromTime: Long, toTime: Long) =
            fragment.loadSchedules(channel, fromTime, toTime)
    }
}
