/*
 * Binds one FeedItem into a more-info page: title lines, program details, credits, a blurred
 * poster, and an actions grid whose click opens the matching card activity. Setting feedItem
 * cancels the earlier bind job and launches a new one in the supplied scope. That job clears the
 * views and fetches program and episode metadata through MetadataFetch before filling the text.
 * Outside catchup mode, blocked items get disabled actions and no text, plus a blurred poster only
 * in compact mode. The constructor wires the grid's adapter and key interception and the scroll
 * view's key listener.
 */
package moreinfo

import app.moreinfo.CardActionsPresenter
import android.content.Context
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.leanback.widget.VerticalGridView
import app.card.ProgramLabels
import com.bumptech.glide.Glide
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.SeriesData
import com.alrelio.raltetro.base.data.model.createItemContext
import com.alrelio.raltetro.ui.card.tv.CardActivityTV
import com.alrelio.raltetro.ui.common.ChannelLogoView
import com.alrelio.raltetro.ui.moreinfo.tv.MoreInfoProgramView
import app.ui.clicks.findActivity
import app.dialogs.setVisible
import app.feed10.CardConfig
import app.feed10.HubCardConfig
import app.feed10.ScheduleTimeFormatter
import app.feed10.ProgramDetailsFormatter.buildCredits
import app.feed10.ProgramDetailsFormatter.buildDetailsLine
import app.feed10.ItemClickResolver.resolveForWidget as createItemClickConfig
import app.feed10.ProgramDetailsFormatter
import app.feed10.ProgramDetailsFormatter.joinNonEmptySpans
import imaging.applyBlur
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.metadata.MetadataFetch
import app.vellaro.tasks.NpvrManager
import card.PerAssetLocations as LocationsRepository
import com.alrelio.raltetro.R
import app.service.AppRouter
import app.tile.TileDataPresenter

/**
 * Handles all MoreInfo view related tasks
 */
class MoreInfoViewHandler(
    val context: Context,
    val programView: MoreInfoProgramView,
    private val scope: CoroutineScope,
    providerType: Int,
    val compact: Boolean,
    val showSecondary: Boolean,
    private val isCatchup: Boolean,
    val showHeader: Boolean
) {
    /** Told when the actions bar closes the more-info screen. */
    fun interface Listener {
        fun onClose()
    }

    /**
     * Backing field for origin. The poster URL and the card activity launch both read it, and the
     * blocked-item bind overwrites it.
     */
    private var location: String? = null

    /** The poster's image location, as the refresh sets it. */
    internal var origin: String?
        get() = location
        set(value) { location = value }

    internal val channelLogoView: ChannelLogoView get() = channelLogo

    /** The actions bar's presenter, which the refresh hands the item's playback options. */
    internal val actionsPresenter get() = adapter.presenter

    /** Whether focus is inside this page's views; FocusChangeRouter (kind 1) sets it. */
    @JvmField var hasFocus: Boolean = false

    /** A refresh waiting to be shown; cleared when focus leaves the page. */
    @JvmField var pending: Boolean = false

    /** Whether the page is in use; focus leaving the page makes it inactive. */
    var active: Boolean = false

    /** Binds the shown item again in the handler's scope: actions, titles, poster, logo and details. */
    fun refresh() {
        // Each call starts its own coroutine and, unlike the feedItem setter, does not cancel an
        // earlier one.
        scope.launch { refreshCoroutine(this@MoreInfoViewHandler) }
    }

    /** The binding started for the current item; replaced when a new item is set. */
    private var bindJob: Job? = null

    /**
     * Every assignment rebinds, even for the same item or null. The earlier bind job is cancelled,
     * so it stops at its next suspension point. The scroll view is made unfocusable, so DPAD_UP at
     * grid row 0 no longer moves focus into it.
     */
    var feedItem: FeedItem? = null
        set(feedItem) {
            field = feedItem
            bindJob?.cancel()
            scrollView.isFocusable = false
            if (!isCatchup) {
                val item = field
                // Outside catchup mode a blocked item gets no text. Every action is turned off,
                // the delete button is hidden, and setSeriesRecorded gets true before the
                // poster-only bind starts.
                if (item != null && createItemContext(null, item).isBlocked(context)) {
                    adapter.presenter.updateActions(false, false, false, false, null)
                    adapter.showDeleteButton(false)
                    adapter.setSeriesRecorded(true)
                    bindJob = scope.launch {
                        clearViews()
                        progressBar.setVisible(true)
                        // With compact false, loadPoster(false, true) hides the poster view, so
                        // the page shows neither poster nor text.
                        if (!compact) {
                            loadPoster(compact, true)
                            progressBar.setVisible(false)
                            return@launch
                        }
                        // With showSecondary set and series data present, the fetch gets null in
                        // place of the item, plus the series data. Otherwise it gets the current
                        // item.
                        val (program, episode) = if (showSecondary && getFeedItemInfo() != null) {
                            val seriesData = getFeedItemInfo()
                            coroutineScope { MetadataFetch.fetchPrograms(null, seriesData) }
                        } else {
                            val current = this@MoreInfoViewHandler.feedItem
                            val seriesData = getFeedItemInfo()
                            coroutineScope { MetadataFetch.fetchPrograms(current, seriesData) }
                        }
                        // The first non-null value wins, in this order: the episode's no-text
                        // image, the program's no-text image, the series id, then the item id. For
                        // example, a series item with no episode metadata and no program no-text
                        // image uses its series id. Here item is the value captured before launch.
                        location = TileDataPresenter.NoTextImages.findNoTextImage(episode?.images)
                            ?: TileDataPresenter.NoTextImages.findNoTextImage(program?.images)
                            ?: item.seriesData?.seriesId
                            ?: item.id
                        loadPoster(compact, true)
                        progressBar.setVisible(false)
                    }
                    return
                }
            }
            // Normal path: text is bound once the fetch finishes, titles first, then details with
            // the item's location data. current may be null when feedItem was set to null.
            bindJob = scope.launch {
                clearViews()
                progressBar.setVisible(false)
                val current = this@MoreInfoViewHandler.feedItem
                val seriesData = getFeedItemInfo()
                // Either half of the result may be null; bindTitles and bindProgramDetails both
                // accept that.
                val (program, episode) = coroutineScope { MetadataFetch.fetchPrograms(current, seriesData) }
                bindTitles(program, episode)
                bindProgramDetails(program, episode, MetadataFetch.fetchLocationAll(current))
            }
        }

    private val seriesTitle by lazy { context.getString(R.string.series) }

    /** The meta line's parts, with the join separator between them. */
    private fun joinNonEmpty(vararg parts: CharSequence?) =
        ProgramDetailsFormatter.joinNonEmpty(context.getString(R.string.join_separator), *parts)

    /**
     * These are lazy, but every view lookup below still runs during construction, because init
     * reaches each one through clearViews or its own calls.
     */
    val scrollView: NestedScrollView by lazy { programView.findViewById<NestedScrollView>(R.id.card_scrollview) }
    private val posterView: AppCompatImageView by lazy { programView.findViewById<AppCompatImageView>(R.id.poster) }
    val gridView: Lazy<VerticalGridView> = lazy { programView.findViewById<VerticalGridView>(R.id.action_grid) }
    private val progressBar: AppCompatImageView by lazy { programView.findViewById<AppCompatImageView>(R.id.progress_bar_indic) }

    // Info views
    private val titleView: TextView? by lazy<TextView?> { programView.findViewById(R.id.program_title) }
    /**
     * Title and subtitle views are nullable and used only through ?., so a layout may leave them
     * out. The other views are typed non-null.
     */
    private val subtitleView: TextView? by lazy<TextView?> { programView.findViewById(R.id.program_subtitle) }
    private val creditsView: TextView by lazy { programView.findViewById<TextView>(R.id.credits_info) }
    private val secondaryTitleView: TextView by lazy { programView.findViewById<TextView>(R.id.secondary_title) }
    private val headlineView: TextView by lazy { programView.findViewById<TextView>(R.id.headline) }
    private val infoView: TextView by lazy { programView.findViewById<TextView>(R.id.program_info) }
    private val metaView: TextView by lazy { programView.findViewById<TextView>(R.id.meta_info) }
    val channelLogo: ChannelLogoView by lazy { programView.findViewById<ChannelLogoView>(R.id.channel_logo) }
    private val extraView: TextView by lazy { programView.findViewById<TextView>(R.id.extra_info) }

    private val glide = Glide.with(programView)
    /**
     * The click handler resolves the current feedItem. A CardConfig opens the card by key and a
     * HubCardConfig by endpoint, each passing location. Either one then finishes the hosting
     * activity after its transition. Any other result, or a null episodeFeedItem, does nothing.
     */
    private val adapter = CardActionsPresenter(context, providerType) {
        val configuration = createItemClickConfig(
            null,
            null,
            feedItem
        )
        if (configuration is CardConfig) {
            configuration.episodeFeedItem?.let {
                CardActivityTV.IntentLauncher.start(
                    context,
                    it,
                    configuration.cardType,
                    configuration.key,
                    location
                )
                // When findActivity returns null, the card still starts but nothing is finished.
                context.findActivity()?.finishAfterTransition()
            }
        } else if (configuration is HubCardConfig) {
            configuration.episodeFeedItem?.let {
                CardActivityTV.IntentLauncher.startWithEndpoint(
                    context,
                    it,
                    configuration.cardType,
                    configuration.endpoint,
                    location
                )
                context.findActivity()?.finishAfterTransition()
            }
        }
    }

    /**
     * Shows the episode when showSecondary is on and an episode exists, otherwise the program. If
     * that choice is null, it returns without touching the detail views. The test !showSecondary
     * || episode == null, repeated below, is true exactly when the program is shown. Only then are
     * recording status, start time and per-asset locations worked out.
     */
    suspend fun bindProgramDetails(
        program: MetadataProgram?,
        episode: MetadataProgram?,
        locations: FeedItemLocationAll?
    ) {
        val details = (if (showSecondary && episode != null) episode else program) ?: return
        val recordingLocation = if (!showSecondary || episode == null) {
            NpvrManager.getRecordingLocation(this.feedItem?.id, locations)
        } else null
        val statusText =
            if (!showSecondary || episode == null) ProgramLabels.buildStatusText(
                context,
                locations,
                recordingLocation,
                false,
                null
            )
            else null
        val startTime = if (!showSecondary || episode == null) {
            val formatter = ScheduleTimeFormatter(
                context.applicationContext,
                locations,
                R.string.day_format,
                R.string.s_day_time_format,
                R.string.s_starttime_duration_format
            )
            // Only catchup, scheduledevent and recording locations get a start time. Any other
            // type, or null locations, leaves it null, though the formatter is built either way.
            when (locations?.type) {
                "catchup",
                "scheduledevent",
                "recording" -> {
                    formatter.formatStartTime()
                }
                else -> null
            }
        } else null
        val epLocations = if (!showSecondary || episode == null) {
            LocationsRepository.fetchLocations(this.feedItem)
        } else null
        // Location details only apply when the primary program is shown
        val detailLocations = if (!showSecondary || episode == null) locations else null
        val hasLocations = !showSecondary || episode == null
        val (desc, sec) = details.getDescriptions()
        val parentalGuidance = details.parentalGuidance
        val genre = details.firstGenre
        val releaseDate = details.releaseDate
        val country = details.country
        val director = details.getCreditNames(-1, "Director")
        val actor = details.getCreditNames(-1, "Actor")
        // Dropped when it equals the main description, so the same text is not shown twice: e.g.
        // both 'A' gives null.
        val secondaryText = sec.takeIf { it != desc }
        val copyRight = details.copyright
        val publisher = details.gameMetadata?.publishers
        val developer = details.gameMetadata?.developers
        val multiplayer = details.gameMetadata?.localMultiplayerCount
        val separator = context.getString(R.string.join_separator)
        // titleView carries only status and start time, and both are null when the episode is
        // shown.
        val title = joinNonEmptySpans(separator, statusText, startTime)
        val subtitle = buildDetailsLine(
            context,
            genre,
            releaseDate,
            country,
            parentalGuidance,
            detailLocations,
            epLocations,
            hasLocations,
            context.getString(R.string.base_language_iso639_3),
            multiplayer
        )
        titleView?.run { setText(title, TextView.BufferType.SPANNABLE); setVisible(!title.isBlank()) }
        subtitleView?.run {
            setText(
                subtitle,
                TextView.BufferType.SPANNABLE
            ); setVisible(!subtitle.isBlank())
        }
        buildCredits(context, director, actor, publisher, developer)
            .let { credits ->
                with(creditsView) {
                    setText(credits, TextView.BufferType.SPANNABLE)
                    setVisible(!credits.isBlank())
                }
            }
        with(secondaryTitleView) { text = secondaryText; setVisible(!secondaryText.isNullOrBlank()) }
        with(infoView) { text = desc; setVisible(!desc.isNullOrBlank()) }
        with(extraView) { text = copyRight; setVisible(!copyRight.isNullOrBlank()) }
    }

    /**
     * The headline is the episode title only when the item has series data and the episode has a
     * title; otherwise it is the program title. For series items, the meta line joins the series
     * word, the program's episodeOf label, and the program title unless it equals the headline.
     * E.g. episode 'Pilot' and program 'Show' give headline 'Pilot' and a meta line ending in
     * 'Show'.
     */
    fun bindTitles(program: MetadataProgram?, episode: MetadataProgram?) {
        val item = this.feedItem
        if (item != null && createItemContext(null, item).isBlocked(context)) {
            // For blocked items this only prints a stack trace; binding goes on.
            Exception().printStackTrace()
        }
        var primary = episode?.title
        val episodeTitle = program?.title
        if (getFeedItemInfo() == null || primary == null) {
            primary = episodeTitle
        }
        val meta =
            when {
                getFeedItemInfo() != null ->
                    joinNonEmpty(
                        seriesTitle,
                        program?.episodeOf?.label,
                        episodeTitle.takeIf { it != primary }
                    )
                else -> null
            }
        with(headlineView) {
            text = primary
            setVisible(!primary.isNullOrBlank())
        }
        with(metaView) { text = meta; setVisible(!meta.isNullOrBlank()) }
    }

    /**
     * Empties content only and leaves visibility as the last bind set it. A view hidden earlier
     * stays hidden until a later bind shows it.
     */
    fun clearViews() {
        posterView.setImageDrawable(null)
        titleView?.text = null
        subtitleView?.text = null
        creditsView.text = null
        secondaryTitleView.text = null
        headlineView.text = null
        infoView.text = null
        metaView.text = null
        channelLogo.setChannel(null)
        extraView.text = null
    }

    /**
     * Runs after the properties above exist, including adapter and glide. The grid's interceptor
     * and the scroll view's key listener both hold this handler, and the grid starts in the
     * adapter's empty state.
     */
    init {
        adapter.showEmpty()
        gridView.value.adapter = adapter
        clearViews()
        progressBar.setVisible(false)
        // The pair (this, grid) matches the casts CompositeListener makes in onInterceptKeyEvent.
        gridView.value.setOnKeyInterceptListener(CompositeListener(this, gridView.value))
        scrollView.setOnKeyListener(ScrollKeyListener(scrollView, gridView.value, this))
    }

    /**
     * Declared after init, so it is set to null after init runs, and any assignment made from init
     * would be lost. Keys the grid interceptor does not consume go here.
     */
    var keyListener: KeyInterceptListener? = null

    /**
     * Null when there is no item or the item has no series data. The title and blocked-item code
     * use this as their series test.
     */
    fun getFeedItemInfo(): SeriesData? = feedItem?.seriesData

    /**
     * withImage false hides the poster, and nothing here shows it again, so a hidden poster stays
     * hidden. The URL comes from the item's router options and is null without them. It is sized
     * to the 16:9 landscape card dimensions, with location as the image. heavyBlur picks
     * applyBlur(true, 25, 5) over (true, 10, 3).
     */
    fun loadPoster(withImage: Boolean, heavyBlur: Boolean) {
        if (withImage) {
            val url = AppRouter.getOptions(feedItem)
                ?.let {
                    it.getImageUrl(
                        context, location,
                        context.resources.getInteger(R.integer.card_image_landscape_16_9_width_px),
                        context.resources.getInteger(R.integer.card_image_landscape_16_9_height_px)
                    )
                }
            val request = glide
                .asBitmap()
                .load(url)
            if (heavyBlur)
                request.applyBlur(true, 25, 5)
            else
                request.applyBlur(true, 10, 3)
            request.into(posterView)
        } else {
            posterView.setVisible(false)
        }
    }

    /**
     * Releases the presenter's session. Bind jobs live in the supplied scope and are not cancelled
     * here.
     */
    fun destroy() {
        adapter.hideEmpty()
        adapter.presenter.session.destroy()
    }

    /**
     * Returning true makes CompositeListener report the key as consumed.
     */
    interface KeyInterceptListener {
        fun dispatchKey(event: KeyEvent): Boolean
    }
}
