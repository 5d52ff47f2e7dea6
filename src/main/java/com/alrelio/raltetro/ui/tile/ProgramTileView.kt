/*
 * Renders one program tile in a channel row, which can be collapsed or expanded, and fills it from
 * presenter callbacks. bindViews looks up the child views and onAttached registers the buttons bar
 * and details callbacks with the presenter. Data arrives through showInfo, showFeedItemDetails,
 * showProgressBar and updatePurchaseInfo, which set the texts, the live and scheduled flags and
 * the actorsText and subtitle fields. updateVisibility reads those fields and the current texts to
 * decide what shows, so it has to run after each of those updates. toggleExpanded and
 * applyExpansion switch the layout between two ConstraintSets and animate only the expanding
 * direction.
 */
package com.alrelio.raltetro.ui.tile

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.ui.clicks.findFragmentActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import android.view.ViewGroup
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import card.cheapestPerType
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.ParentalGuidance
import com.alrelio.raltetro.base.data.model.PlaybackUrl
import com.alrelio.raltetro.ui.card.ButtonsBarView
import app.common.CommonAppManager
import app.feed10.ProgramDetailsFormatter
import app.feed10.ScheduleTimeFormatter
import app.card.ProgramLabels
import feed.ui.card.ChannelPresenterContract
import app.resources11.ColorResources
import app.resources11.ResourceIds
import app.resources11.StringIds2
import app.service.AppRouter
import app.rows.RowPresenterView
import app.datasource.SourceProvider
import app.content.BaseTile
import app.content.CardBackgroundUpdater
import app.content.ClickHandler
import app.content.UiUpdateTask
import java.util.Date

class ProgramTileView(
    view: CardView,
    presenter: ChannelPresenterContract,
    tileType: Int,
    interactive: Boolean,
    val showInfoOnly: Boolean
) : BaseTile<ChannelPresenterContract>(view, presenter, tileType, interactive),
    ChannelPresenterContract.ChannelView,
    ButtonsBarView.ButtonsBarViewActions {

    /**
     * Callback for a click on a whole tile; it takes only the clicked view.
     */
    interface OnTileClickListener {
        fun onTileClick(view: View)
    }

    /**
     * Told by toggleExpanded about the tile's expanded state, with the tile's root cast to
     * CardTileView, each time a toggle is requested.
     */
    interface OnTileExpandListener {
        fun onExpandedChanged(view: CardTileView, expanded: Boolean)
    }

    /**
     * The three background colours are resolved once at construction; showProgressBar picks one of
     * them per program state.
     */
    val pastColor = ContextCompat.getColor(viewContext, ColorResources.color_tile_past_background)
    val liveColor = ContextCompat.getColor(viewContext, ColorResources.color_tile_live_background)
    val futureColor = ContextCompat.getColor(viewContext, ColorResources.color_tile_future_background)
    /**
     * applyExpansion applies one of these two sets to mainLayout, depending on expanded.
     */
    val expandTransitions: ConstraintSet = ConstraintSet()
    val collapseTransitions: ConstraintSet = ConstraintSet()

    var mainLayout: ConstraintLayout? = null
    var imageBottomSpace: View? = null
    var purchaseButton: Button? = null
    var expirationText: TextView? = null
    var categoryText: TextView? = null
    var recordingStateText: TextView? = null
    var directorsActorsText: TextView? = null
    var actorsSynopsisBottomSpace: View? = null
    var synopsisText: TextView? = null
    var purchaseInfoText: TextView? = null
    var buttonsBar: ButtonsBarView? = null
    var headerFutureImage: View? = null
    var header: View? = null
    var image: View? = null
    var detailsPresenter: RowPresenterView? = null
    /**
     * Read by updateVisibility; toggleExpanded changes it only when showInfoOnly is true.
     */
    var expanded = false
    var expandListener: OnTileExpandListener? = null
    /**
     * Set by showProgressBar and read by updateVisibility to show or hide the progress bar.
     */
    var live = false
    var scheduled = false
    /**
     * Composed secondary headline from showInfo; when null or empty, updateVisibility hides the
     * subtitle view.
     */
    var subtitle: CharSequence? = null
    /**
     * Credits built by showFeedItemDetails; stays null for VOD locations, which hides the credits
     * view and the space below it.
     */
    var actorsText: SpannableStringBuilder? = null
    var focused = false

    override fun bindViews() {
        this.mainLayout = itemView.findViewById(ResourceIds.tile_main_layout)
        this.imageBottomSpace = itemView.findViewById(ResourceIds.tile_image_bottom_space)
        this.purchaseButton = itemView.findViewById(ResourceIds.tile_purchase_info)
        this.expirationText = itemView.findViewById(ResourceIds.tile_expiration_or_availability)
        this.categoryText = itemView.findViewById(ResourceIds.tile_category_genre_date_parental_guidance)
        this.recordingStateText = itemView.findViewById(ResourceIds.tile_recording_state)
        this.directorsActorsText = itemView.findViewById(ResourceIds.tile_directors_actors)
        this.actorsSynopsisBottomSpace = itemView.findViewById(ResourceIds.tile_actors_synopsis_bottom_space)
        this.synopsisText = itemView.findViewById(ResourceIds.tile_synopsis)
        this.purchaseInfoText = itemView.findViewById(ResourceIds.card_purchase_info_text)
        // The tile registers itself as the bar's click receiver at bind time, so every rebind
        // registers it again on the newly found bar.
        this.buttonsBar = itemView.findViewById<ButtonsBarView>(ResourceIds.tile_buttons_restart_play)?.apply {
            setOnClickedListener(this@ProgramTileView)
        }
        this.headerFutureImage = itemView.findViewById(ResourceIds.tile_header_future_image)
        this.header = itemView.findViewById(ResourceIds.tile_header)
        this.image = itemView.findViewById(ResourceIds.tile_image)
        // Runs after the lookups above; the titleView, subtitleView and progressBar used later
        // come from the base class.
        super.bindViews()
        if (!CommonAppManager(viewContext).config.isTablet) {
            // On devices that are not tablets, a click on the header goes to a ClickHandler that
            // holds this tile.
            header?.setOnClickListener(ClickHandler(0, this))
        }
    }

    override fun onAttached() {
        // Views are bound before the listeners are registered, because updatePurchaseState reads
        // buttonsBar from the bound views.
        bindViews()
        updatePurchaseState()
    }

    override fun unbindViews() {
        // Clears the base class references first, then drops this tile's own view references so no
        // detached views are held.
        super.unbindViews()
        mainLayout = null
        purchaseButton = null
        expirationText = null
        categoryText = null
        recordingStateText = null
        directorsActorsText = null
        actorsSynopsisBottomSpace = null
        synopsisText = null
        purchaseInfoText = null
        buttonsBar = null
        headerFutureImage = null
        header = null
        image = null
    }

    fun updatePurchaseState() {
        // Refreshes the bar's flags for the current device class before the presenter receives the
        // listener list.
        buttonsBar?.presenter?.updateFlags(CommonAppManager(viewContext).config.isTablet, true)
        // Hands the presenter only the listeners that exist now. If neither presenter is bound
        // yet, the list is empty.
        presenter.setListeners(ArrayList(listOfNotNull(buttonsBar?.presenter, detailsPresenter?.callbacks)))
    }

    /**
     * Lays out the tile for the current expanded value. Callers set expanded first; the animate
     * argument matters only when expanding.
     */
    fun applyExpansion(animate: Boolean) {
        val animateInner = expanded
        val constraints = when (animateInner) {
            true -> expandTransitions
            false -> collapseTransitions
        }
        // Hidden during the layout change; the call to updateVisibility at the end shows it again
        // only if the program is live.
        progressBar?.visibility = View.INVISIBLE
        if (animateInner && animate) {
            val set = TransitionSet()
            val fadeOut = Fade(Fade.OUT)
            val changeBounds = ChangeBounds().apply {
                addTarget(ResourceIds.tile_image)
                addTarget(ResourceIds.tile_progress)
            }
            val fadeIn = Fade(Fade.IN)
            set.apply {
                // Sequential order makes the transition fade out first, then move and resize the
                // image and progress bar, then fade the new content in, instead of doing all three
                // at once.
                ordering = TransitionSet.ORDERING_SEQUENTIAL
                addTransition(fadeOut)
                addTransition(changeBounds)
                addTransition(fadeIn)
            }
            // Must be called before the constraints are applied so the transition captures the
            // before and after states. Collapsing skips this step and jumps to the new layout.
            TransitionManager.beginDelayedTransition(itemView as CardTileView, set)
        }
        mainLayout?.let { constraints.applyTo(it) }
        updateVisibility()
    }

    /** Runs after the texts or the background change: the visibility pass reads them. */
    fun onContentUpdated() = updateVisibility()

    /**
     * Derives each child's visibility from expanded, showInfoOnly, the live and scheduled flags,
     * and the texts currently set. Call it after any of those change.
     */
    fun updateVisibility() {
        // A collapsed tile shows single-line title and subtitle and hides its details.
        var availableFuture = false
        // Compact mode is used only when the tile is collapsed and showInfoOnly is true. A tile
        // with showInfoOnly false always lays out like an expanded one. For example,
        // expanded=false with showInfoOnly=true gives compact; expanded=false with
        // showInfoOnly=false does not.
        if (expanded || !showInfoOnly) {
            availableFuture = false
        } else {
            availableFuture = true
        }
        headerFutureImage?.visibility = when {
            // The future marker appears only on a compact tile whose program showProgressBar
            // flagged as scheduled.
            availableFuture && scheduled -> View.VISIBLE
            else -> View.GONE
        }
        titleView?.let { title ->
            title.ellipsize = if (availableFuture) TextUtils.TruncateAt.END else null
            // Compact mode ellipsizes at one line; otherwise Int.MAX_VALUE together with a null
            // ellipsize lets the title wrap freely.
            title.maxLines = when (availableFuture) {
                true -> 1
                false -> Int.MAX_VALUE
            }
        }
        subtitleView?.let { subtitleText ->
            subtitleText.ellipsize = if (availableFuture) TextUtils.TruncateAt.END else null
            subtitleText.maxLines = when (availableFuture) {
                true -> 1
                false -> Int.MAX_VALUE
            }
            // Checks the subtitle field, not the view's text, so the view hides even if it still
            // holds an older value.
            subtitleText.visibility = when (subtitle.isNullOrEmpty()) {
                true -> View.GONE
                false -> View.VISIBLE
            }
        }
        directorsActorsText?.visibility = when {
            availableFuture -> View.GONE
            !actorsText.isNullOrEmpty() -> View.VISIBLE
            else -> View.GONE
        }
        synopsisText?.let { view ->
            view.visibility = when {
                availableFuture -> View.GONE
                // Each detail view shows only in non-compact mode and only when its current text
                // is non-empty, so views cleared by clear() stay gone.
                !view.text.isNullOrEmpty() -> View.VISIBLE
                else -> View.GONE
            }
        }
        progressBar?.visibility = when (live) {
            // INVISIBLE rather than GONE, so the bar keeps its space in the layout when the
            // program is not live.
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }
        categoryText?.let { view ->
            view.visibility = when {
                availableFuture -> View.GONE
                !view.text.isNullOrEmpty() -> View.VISIBLE
                else -> View.GONE
            }
        }
        recordingStateText?.let { view ->
            view.visibility = when {
                availableFuture -> View.GONE
                !view.text.isNullOrEmpty() -> View.VISIBLE
                else -> View.GONE
            }
        }
        purchaseButton?.let { view ->
            view.visibility = when {
                availableFuture -> View.GONE
                !view.text.isNullOrEmpty() -> View.VISIBLE
                else -> View.GONE
            }
        }
        expirationText?.let { view ->
            view.visibility = when {
                availableFuture -> View.GONE
                !view.text.isNullOrEmpty() -> View.VISIBLE
                else -> View.GONE
            }
        }
        actorsSynopsisBottomSpace?.visibility = when {
            // The spacer follows the credits: it is hidden in compact mode or when actorsText is
            // null or empty.
            availableFuture || TextUtils.isEmpty(actorsText) -> View.GONE
            else -> View.VISIBLE
        }
    }

    override fun clear() {
        super.clear()
        // The texts are reset on the UI thread through the activity, because Android views may
        // only be changed on that thread.
        activity.runOnUiThread { listOf(expirationText, categoryText, recordingStateText, directorsActorsText, synopsisText, purchaseInfoText).forEach { it?.text = null } }
    }

    /**
     * Sets the purchase texts, the enabled state of the purchase button and, on tablets, the watch
     * button, from the item's locations and any active rental in purchased.
     */
    override fun updatePurchaseInfo(
        feedItem: FeedItem,
        locations: List<Location>,
        purchased: Pair<Location, out SourceProvider>?
    ) {
        val context = this.viewContext
        // Only tablets show the separate purchase info text and the watch button. The purchase
        // button below is updated on every device.
        val refreshPriceInfo = CommonAppManager(context).config.isTablet
        if (refreshPriceInfo) {
            var showWatchButton = false
            if (AppRouter.isEnabled(feedItem)) {
                purchaseInfoText?.let { textView ->
                    val hasLive = locations.any { it.isLive }
                    val locationMap = cheapestPerType(locations)
                    // If something is already purchased or any location is live, the button is
                    // disabled. An active rental with no live location shows the rental text;
                    // otherwise the cheapest offer per type is shown.
                    val text = if (purchased != null || hasLive) {
                        purchaseButton?.isEnabled = false
                        if (purchased != null && !hasLive) ProgramLabels.buildOngoingRentText(context, purchased, true)
                        else ProgramLabels.buildPurchaseText(
                            context,
                            context.getString(StringIds2.join_separator),
                            locationMap
                        )
                    } else {
                        val now = Date()
                        // The button is enabled unless every location opens later than now. With
                        // an empty locations list, all() returns true, so the button ends up
                        // disabled.
                        val notPurchased = locations.all { it.isAvailableAfter(now) }
                        purchaseButton?.isEnabled = !notPurchased
                        ProgramLabels.buildPurchaseText(
                            context,
                            context.getString(StringIds2.join_separator),
                            locationMap
                        )
                    }
                    // An empty label hides the whole info view instead of leaving a blank line.
                    textView.visibility = when (text.isEmpty()) {
                        true -> View.GONE
                        false -> View.VISIBLE
                    }
                    textView.setText(text, TextView.BufferType.SPANNABLE)
                }
                val now = Date()
                // Watch is offered only when nothing is purchased and at least one location has
                // playback and is already available. For example, a single location with a URL
                // that opens tomorrow gives false.
                showWatchButton = (purchased == null) && locations.any {
                    it.hasPlayback && !it.isAvailableAfter(now)
                }
            } else {
                purchaseInfoText?.visibility = View.GONE
                showWatchButton = false
            }
            detailsPresenter?.showWatchButton(showWatchButton)
        }
        if (AppRouter.isEnabled(feedItem)) {
            purchaseButton?.let { button ->
                val hasLive = locations.any { it.isLive }
                val locationMap = cheapestPerType(locations)
                val text = if (purchased != null || hasLive) {
                    button.isEnabled = false
                    // This branch uses the same rules as the tablet text above, but passes a null
                    // separator and false where the tablet call passes the join separator and
                    // true.
                    if (purchased != null && !hasLive) ProgramLabels.buildOngoingRentText(itemView.context, purchased, false)
                    else ProgramLabels.buildPurchaseText(itemView.context, null, locationMap)
                } else {
                    val now = Date()
                    val notPurchased = locations.all { it.isAvailableAfter(now) }
                    button.isEnabled = !notPurchased
                    ProgramLabels.buildPurchaseText(itemView.context, null, locationMap)
                }
                button.visibility = when (text.isEmpty()) {
                    true -> View.GONE
                    false -> View.VISIBLE
                }
                button.setText(text, TextView.BufferType.SPANNABLE)
                // Any click on the purchase button, whatever label it shows, calls
                // showUnsupportedFeature with the locations.
                button.setOnClickListener { ProgramLabels.showUnsupportedFeature(itemView.findFragmentActivity(), locations) }
            }
        } else {
            purchaseButton?.visibility = View.GONE
        }
        // Visibility is recomputed last, so a button emptied above stays hidden in compact mode
        // and in expanded mode.
        updateVisibility()
    }

    override fun toggleExpanded() {
        // Ends up as the opposite of expanded: true when the tile is collapsed, false when it is
        // expanded.
        var toggle = true
        if (expanded == toggle) {
            toggle = false
        }
        // Only showInfoOnly tiles actually change state and animate; other tiles leave expanded as
        // it is.
        if (showInfoOnly && expanded != toggle) {
            expanded = toggle
            applyExpansion(true)
        }
        // The listener is notified even when nothing changed, and it receives the current value of
        // expanded.
        expandListener?.onExpandedChanged(itemView as CardTileView, expanded)
    }

    /**
     * Builds the headline and subheadline from the location type and posts them, with an
     * accessibility string, to the views on the UI thread.
     */
    override fun showInfo(
        resumable: Boolean,
        keywords: List<String>?,
        originalTitle: String?,
        originalSubtitle: String?,
        episodeOf: MetadataProgram.EpisodeOf?,
        metadata: FeedItemLocationAll?
    ) {
        val context = itemView.context
        val separator = context.getString(StringIds2.join_separator)
        val accessibilitySeparator = context.getString(StringIds2.join_separator_accessibility)
        val timeFormatter = context.applicationContext.let {
            ScheduleTimeFormatter(
                it,
                metadata,
                StringIds2.day_format,
                StringIds2.s_day_time_format,
                StringIds2.s_starttime_duration_format
            )
        }
        // A subtitle equal to the title is dropped. For example, "News" and "News" give a null
        // subtitleVisible, so only the episode label can be joined.
        val titleVisible = originalTitle != originalSubtitle
        val subtitleVisible = if (titleVisible) originalSubtitle else null
        val headline: CharSequence?
        val accessibilityHeadline: CharSequence?
        when (metadata?.type) {
            "unknown" -> {
                headline = null
                accessibilityHeadline = null
            }
            "est", "svod", "tvod" -> {
                // On-demand types put the episode label and subtitle in the headline, and fall
                // back to the original title when both are empty.
                val headlineText = ProgramDetailsFormatter.joinNonEmpty(
                    separator,
                    episodeOf?.label,
                    subtitleVisible
                )
                headline = when (headlineText.isNotEmpty()) {
                    true -> headlineText

                    false -> originalTitle
                }
                accessibilityHeadline = ProgramDetailsFormatter.joinNonEmpty(
                    accessibilitySeparator,
                    episodeOf?.getAccessibilityText(context),
                    subtitleVisible
                )
            }
            else -> {
                // Broadcast items show the formatted start time as the headline; the episode and
                // subtitle move to the subheadline below.
                val start = timeFormatter.formatStartTime()
                headline = start
                accessibilityHeadline = start
            }
        }

        val headlineSub: CharSequence?
        val accessibilityHeadlineSub: CharSequence?
        when (metadata?.type) {
            "unknown", "est", "svod", "tvod" -> {
                headlineSub = null
                accessibilityHeadlineSub = null
            }
            else -> {
                val headline = ProgramDetailsFormatter.joinNonEmpty(
                    separator,
                    episodeOf?.label,
                    subtitleVisible
                )
                val accessibility = ProgramDetailsFormatter.joinNonEmpty(
                    accessibilitySeparator,
                    episodeOf?.getAccessibilityText(context),
                    subtitleVisible
                )
                headlineSub = headline
                accessibilityHeadlineSub = accessibility
            }
        }

        // Stored before the UI task is posted, so the next visibility pass already knows whether a
        // subheadline exists.
        this.subtitle = headlineSub

        // The two accessibility parts are joined with the accessibility separator; joinNonEmpty is
        // used wherever a part may be null, such as the unknown case.
        val accessibilityText = ProgramDetailsFormatter.joinNonEmpty(
            accessibilitySeparator,
            accessibilityHeadline,
            accessibilityHeadlineSub
        )
        activity.runOnUiThread(
            UiUpdateTask(
                this,
                headline,
                headlineSub,
                accessibilityText,
                0
            )
        )
    }

    /**
     * Fills the category, credits, synopsis, expiration and recording texts, then runs a single
     * visibility pass over them.
     */
    override fun showFeedItemDetails(
        parentalGuidance: ParentalGuidance?,
        genres: List<String>?,
        title: String?,
        subtitle: String?,
        directors: List<String>?,
        actors: List<String>?,
        summary: String?,
        synopsis: String?,
        playbackUrl: PlaybackUrl?,
        location: FeedItemLocationAll?,
        replayLocation: FeedItemLocationAll?,
        recordingLocation: FeedItemLocationAll?,
        locations: List<Location>?,
        enabled: Boolean,
        language: String?,
        writers: List<String>?,
        producers: List<String>?,
        productionYear: Int?
    )
    {
        val context = itemView.context

        categoryText?.let { textView ->
            val baseLanguage = context.getString(StringIds2.base_language_iso639_3)
            // The three null arguments and the true flag are passed as literal values; the line
            // also receives parental guidance, the locations and the base language code.
            val detailsText = ProgramDetailsFormatter.buildDetailsLine(
                context,
                null,
                null,
                null,
                parentalGuidance,
                location,
                locations,
                true,
                baseLanguage,
                productionYear
            )
            textView.setText(detailsText, TextView.BufferType.SPANNABLE)
            // This visibility is provisional: updateVisibility at the end overrides it in compact
            // mode.
            textView.visibility = when (detailsText.isEmpty()) {
                true -> View.GONE
                false -> View.VISIBLE
            }
        }

        directorsActorsText?.let { textView ->
            this.actorsText = when (location?.isVod) {
                true -> null
                false -> ProgramDetailsFormatter.buildCredits(
                    context,
                    directors.orEmpty(),
                    actors.orEmpty(),
                    writers,
                    producers
                )
                null -> ProgramDetailsFormatter.buildCredits(
                    context,
                    directors.orEmpty(),
                    actors.orEmpty(),
                    writers,
                    producers
                )
            }
            textView.text = actorsText
        }

        synopsisText?.text = synopsis

        val expirationInfo = ProgramLabels.buildStatusText(
            context,
            location,
            replayLocation,
            recordingStateText == null,
            recordingLocation
        )
        // Forced visible here; the final updateVisibility hides it again when the text is empty or
        // the tile is compact.
        expirationText?.visibility = View.VISIBLE
        expirationText?.setText(expirationInfo, TextView.BufferType.SPANNABLE)

        recordingStateText?.text = ProgramLabels.buildScheduledStatusText(
            viewContext,
            location,
            replayLocation,
            recordingLocation
        )

        // Must run after the texts above are set, because visibility depends on whether each text
        // is empty.
        this.updateVisibility()
    }

    override fun onHidden() {
        this.focused = false
        // On losing visibility, the tile also asks the details presenter to run its hideEmpty
        // step.
        this.detailsPresenter?.hideEmpty()
    }

    override fun showProgressBar(
        title: String?,
        subtitle: Long,
        originalTitle: Long,
        originalSubtitle: Long,
        time: Int,
        language: Long
    ) {
        super.showProgressBar(title, subtitle, originalTitle, originalSubtitle, time, language)
        // A time of 0 marks the program live; a time of 1 with the title "scheduledevent" marks it
        // scheduled.
        val live = time == 0
        this.live = live
        val scheduled = if (time == 1 && title == "scheduledevent") true else false
        this.scheduled = scheduled
        // Live takes precedence over scheduled, and anything else gets the past colour.
        val badgeColor = when {
            live -> liveColor
            scheduled -> futureColor
            else -> pastColor
        }

        // The background change is posted to the UI thread, like the text updates.
        activity.runOnUiThread(
            CardBackgroundUpdater(
                itemView as CardView,
                badgeColor,
                this
            )
        )
    }

    override fun onFocusGained() {
        this.focused = true
        // Listeners are registered again only when a details presenter is bound, because that
        // presenter adds callbacks to the list.
        this.detailsPresenter?.let {
            it.showEmpty()
            updatePurchaseState()
        }
    }

    override fun onLongClick(v: View): Boolean {
        // Returning false leaves the long click unconsumed, so it is not handled here.
        return false
    }

    override fun onClick(v: View) {
    }

}

/** A location plays when it carries a playback URL, single or in its list. */
private val Location.hasPlayback: Boolean get() = playbackUrl != null || hasPlaybackUrls
