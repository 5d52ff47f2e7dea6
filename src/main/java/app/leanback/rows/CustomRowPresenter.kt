/*
 * Leanback section presenter for a card header overview. onCreateViewHolder inflates the vod or
 * default layout, caps its height and stores its child views in fields, and onBindViewHolder fills
 * those fields from a ViewState. Binding reads cached program metadata for the title and, through
 * bindDetails, the details. It sets purchase text only when AppRouter enables the feed item and
 * loads the tile image with a CardImageListener. The views that get bound are the ones held in the
 * fields, set by the latest onCreateViewHolder call, not ones looked up from the view holder
 * argument.
 */
package app.leanback.rows

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import app.card.ProgramLabels
import app.card.tv.DefaultViewState
import app.card.tv.SingleDetailOverviewData
import app.card.tv.ViewState
import app.feed10.ProgramDetailsFormatter
import app.feed10.ScheduleTimeFormatter
import app.resources11.LayoutIds
import app.resources11.ResourceIds
import com.alrelio.raltetro.R.string as StringIds
import app.resources11.getWindowHeight
import app.service.AppRouter
import app.ui.units.ViewUtils
import card.cheapestPerType
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.ParentalGuidance
import com.alrelio.raltetro.ui.common.ChannelLogoView
import java.util.Date
import tv.presenter.SectionPresenter

class CustomRowPresenter(
    val context: Context,
    private val cardType: String
) : SectionPresenter() {

    /**
     * Set by onCreateViewHolder; null before that or when the layout has no such id. Every use
     * goes through ?. so a missing view is skipped.
     */
    var categoryView: TextView? = null
    var synopsisView: TextView? = null
    var purchaseInfoView: TextView? = null
    var titleView: TextView? = null
    var channelLogo: ChannelLogoView? = null
    var tileImage: AppCompatImageView? = null
    var directorsView: TextView? = null
    var taglineView: TextView? = null
    /**
     * Glide requests made here are tied to the given context; the tile image load uses this
     * manager.
     */
    val requestManager: RequestManager = Glide.with(context)

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        // Any item that is not a ViewState, including null, is rejected with an exception.
        if (item !is ViewState) {
            throw RuntimeException("CustomRowPresenter only support data items of type " + ViewState::class.java.name)
        }

        val viewState = item
        
        // Handle channel logo
        val channel = viewState.metadata
        // A non-null metadata shows the logo and sets its channel; otherwise the logo is hidden.
        if (channel != null) {
            channelLogo?.apply {
                this.visibility = View.VISIBLE
                setChannel(channel)
            }
        } else {
            channelLogo?.visibility = View.GONE
        }

        // Handle different view state types
        when (viewState) {
            is DefaultViewState -> {
                val seriesData = viewState.feedItem?.seriesData
                // Program metadata comes only from the cache, keyed by the series id, and a null
                // series data gives a null key. On a miss nothing is bound, so the details keep
                // whatever an earlier bind set.
                val metadataProgram = MetadataProgram.MetadataHelper.getCachedProgram(seriesData?.seriesId)
                
                metadataProgram?.let { program ->
                    val descriptions = program.getDescriptions()
                    // first goes to the synopsis and second to the tag line. The tag line is used
                    // only when it differs from first, so the same text is not shown twice.
                    val fullDescription = descriptions.first
                    val shortDescription = descriptions.second
                    
                    // Default states have no status labels, start time or locations, so they pass
                    // null for these and false for shouldShowDetails.
                    bindDetails(
                        null, null,
                        program.parentalGuidance,
                        program.firstGenre,
                        program.releaseDate,
                        program.country,
                        program.getCreditNames(2, "Director"),
                        program.getCreditNames(5, "Actor"),
                        if (shortDescription == fullDescription) null else shortDescription,
                        fullDescription, null, null, false,
                        program.gameMetadata?.publishers,
                        program.gameMetadata?.developers,
                        program.gameMetadata?.localMultiplayerCount
                    )
                }
                
                // The cache is queried again for the title; a null or blank title hides the title
                // view.
                MetadataProgram.MetadataHelper.getCachedProgram(viewState.feedItem?.seriesData?.seriesId)?.let { program ->
                    val title = program.title
                    titleView?.apply {
                        text = title
                        visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
                    }
                }
            }
            
            is SingleDetailOverviewData -> {
                // Single-detail states are looked up by assetId rather than by series id.
                MetadataProgram.MetadataHelper.getCachedProgram(viewState.assetId)?.let { program ->
                    val location = viewState.bestScoreLocation
                    
                    // Start-time text is formatted for the best-score location using the day,
                    // day-time and start-time-duration format strings.
                    val formatter = ScheduleTimeFormatter(
                        context.applicationContext,
                        location,
                        StringIds.day_format,
                        StringIds.s_day_time_format,
                        StringIds.s_starttime_duration_format
                    )
                    
                    // The status labels combine the best-score location with the matching
                    // recording and scheduled-recording locations.
                    val buildStatusText = ProgramLabels.buildStatusText(
                        context, 
                        viewState.bestScoreLocation, 
                        viewState.matchingRecLocation, 
                        true, 
                        viewState.matchingScheduledRecLocation
                    )
                    
                    // Only catchup, scheduledevent and recording locations get a start time. Any
                    // other type, or no location, gives null.
                    val startTimeText = when (viewState.bestScoreLocation?.type) {
                        "catchup", "scheduledevent", "recording" -> formatter.formatStartTime()
                        else -> null
                    }
                    
                    val descriptions = program.getDescriptions()
                    val fullDescription = descriptions.first
                    val shortDescription = descriptions.second
                    
                    // Unlike the default branch, this passes the labels, the start time, the best
                    // location, all locations and true for shouldShowDetails.
                    bindDetails(
                        buildStatusText, startTimeText,
                        program.parentalGuidance,
                        program.firstGenre,
                        program.releaseDate,
                        program.country,
                        program.getCreditNames(2, "Director"),
                        program.getCreditNames(5, "Actor"),
                        if (shortDescription == fullDescription) null else shortDescription,
                        fullDescription,
                        viewState.bestScoreLocation,
                        viewState.locations,
                        true,
                        program.gameMetadata?.publishers,
                        program.gameMetadata?.developers,
                        program.gameMetadata?.localMultiplayerCount
                    )
                }
                
                MetadataProgram.MetadataHelper.getCachedProgram(viewState.assetId)?.let { program ->
                    val title = program.title
                    titleView?.apply {
                        text = title
                        visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
                    }
                }
            }
        }

        // Handle purchase information
        val feedItem = viewState.feedItem
        val details = viewState.details
        val purchaseLocations = details.purchaseLocations
        val rentLocation = details.purchase

        // Purchase text is shown only when AppRouter enables the feed item; otherwise the view is
        // hidden.
        if (AppRouter.isEnabled(feedItem)) {
            purchaseInfoView?.let { textView ->
                val hasLive = purchaseLocations.any { it.isLive }
                val cheapestPrices = cheapestPerType(purchaseLocations)
                
                // There are three cases. A live location, with or without a rent, shows disabled
                // purchase text. A rent with no live location shows disabled ongoing-rent text.
                // With neither, the view shows purchase text and stays enabled unless every
                // location is available only after now.
                val buildTextSpans: CharSequence = if (rentLocation != null || hasLive) {
                    textView.isEnabled = false
                    
                    if (rentLocation == null || hasLive) {
                        ProgramLabels.buildPurchaseText(context, context.getString(StringIds.join_separator), cheapestPrices)
                    } else {
                        ProgramLabels.buildOngoingRentText(context, rentLocation, true)
                    }
                } else {
                    val date = Date()
                    // all is true on an empty list, so having no purchase locations leaves the
                    // view disabled. One location for which isAvailableAfter(now) is false makes
                    // allFuture false and enables the view.
                    val allFuture = purchaseLocations.all { it.isAvailableAfter(date) }
                    textView.isEnabled = !allFuture
                    ProgramLabels.buildPurchaseText(context, context.getString(StringIds.join_separator), cheapestPrices)
                }
                
                // Empty text hides the view.
                textView.visibility = if (buildTextSpans.isEmpty()) View.GONE else View.VISIBLE
                textView.setText(buildTextSpans, TextView.BufferType.SPANNABLE)
            }
        } else {
            purchaseInfoView?.visibility = View.GONE
        }

        // Handle tile image loading with image loading logic
        tileImage?.let { imageView ->
            viewState.title.let { imageUrl ->
                if (imageView.getTag(ResourceIds.image_url_tag) != imageUrl) {
                    // The tag holds the last requested URL, so rebinding with the same
                    // viewState.title skips a reload. CardImageListener clears the tag on failure,
                    // so the next bind tries again.
                    imageView.setTag(ResourceIds.image_url_tag, imageUrl)
                    val listener = CardImageListener(imageView, this)
                    (requestManager.load(imageUrl).centerCrop() as RequestBuilder<Drawable>).listener(listener).apply {
                        // Center-crop, the listener and a radius-150 transform are all applied
                        // before the image is loaded into the tile.
                        ViewUtils.applyRadiusTransform(this, 150).into(imageView)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        // Only a cardType of exactly "vod" picks the vod layout; every other value, including
        // other letter casings, uses the default layout.
        val layoutId = if ("vod" == cardType) {
            LayoutIds.header_overview_item_vod
        } else {
            LayoutIds.header_overview_item_default
        }
        
        val inflatedView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        // The layout root must be a ConstraintLayout, or this cast throws.
        val constraintLayout = inflatedView as ConstraintLayout
        
        constraintLayout.run {
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Height is capped at 80 percent of the window height, truncated to an int. For
            // example, a 1080 px window gives 864 px.
            maxHeight = (getWindowHeight(context) * 0.8).toInt()
        }
        
        // Each lookup replaces the reference to the previous holder's view, so later binds write
        // into this layout.
        tileImage = constraintLayout.findViewById(ResourceIds.tile_image)
        val actionsGrid = constraintLayout.findViewById<HorizontalGridView>(ResourceIds.details_overview_actions)
        
        directorsView = constraintLayout.findViewById(ResourceIds.card_directors_actors)
        taglineView = constraintLayout.findViewById(ResourceIds.card_tag_line)
        categoryView = constraintLayout.findViewById(ResourceIds.card_category_genre_date_country_parental_guidance)
        synopsisView = constraintLayout.findViewById(ResourceIds.card_synopsis)
        purchaseInfoView = constraintLayout.findViewById(ResourceIds.card_purchase_info_text)
        titleView = constraintLayout.findViewById(ResourceIds.card_title)
        channelLogo = constraintLayout.findViewById(ResourceIds.card_channel_logo)

        return RowPresenter.ViewHolder(constraintLayout)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        // No-op in this implementation
    }

    /**
     * Fills the category, credits, tag line and synopsis views. Each view is hidden when its text
     * is empty, and the tag line and synopsis are also hidden when their text is null or blank.
     */
    fun bindDetails(
        programLabels: SpannableStringBuilder?,
        startTime: String?,
        parentalGuidance: ParentalGuidance?,
        genres: List<String>?,
        releaseDate: String?,
        country: String?,
        directors: List<String>?,
        actors: List<String>?,
        tagLine: String?,
        description: String?,
        bestScoreLocation: FeedItemLocationAll?,
        allLocations: List<Location>?,
        shouldShowDetails: Boolean,
        publishers: List<String>?,
        developers: List<String>?,
        localMultiplayerCount: Int?
    ) {
        // The base language code is passed on to the details formatter.
        val languageCode = context.getString(StringIds.base_language_iso639_3)
        
        val detailsLine = ProgramDetailsFormatter.buildDetailsLine(
            context, genres, releaseDate, country, parentalGuidance, bestScoreLocation, allLocations, shouldShowDetails, languageCode, localMultiplayerCount
        )
        
        val separator = context.getString(StringIds.join_separator)
        // The status labels, start time and details line are joined with the separator to make the
        // category line.
        val formattedCategoryText = ProgramDetailsFormatter.joinNonEmptySpans(
            separator, programLabels, startTime, detailsLine
        )
        
        categoryView?.apply {
            setText(formattedCategoryText, TextView.BufferType.SPANNABLE)
            visibility = if (formattedCategoryText.isEmpty()) View.GONE else View.VISIBLE
        }
        
        // Null director and actor lists become empty lists; publishers and developers are passed
        // as given.
        val creditsText = ProgramDetailsFormatter.buildCredits(context, directors.orEmpty(), actors.orEmpty(), publishers, developers)
        
        directorsView?.apply {
            setText(creditsText, TextView.BufferType.SPANNABLE)
            visibility = if (creditsText.isEmpty()) View.GONE else View.VISIBLE
        }
        
        taglineView?.apply {
            text = tagLine
            // tagLine?.isBlank() != false is true for both null and blank text.
            visibility = if (tagLine?.isBlank() != false) View.GONE else View.VISIBLE
        }
        
        synopsisView?.apply {
            // A height limit set in pixels makes TextView report -1, and that limit is left alone.
            // Otherwise the synopsis gets 7 lines without a tag line and 4 with one, which also
            // undoes an expansion to Int.MAX_VALUE when the view is rebound.
            if (maxLines > 0) {
                maxLines = if (tagLine?.isBlank() != false) 7 else 4
            }
            text = description
            visibility = if (description?.isBlank() != false) View.GONE else View.VISIBLE
        }
    }
}
