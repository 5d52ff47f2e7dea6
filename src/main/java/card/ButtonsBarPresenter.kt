/*
 * Keeps a program id and its purchase locations, then looks up the cached program metadata and
 * sends details and locations to the view in one call. Both update and showFeedItemLocations copy
 * their arguments into the protected fields first and only then call updateView, which reads
 * nothing but those fields and the metadata cache. updateView does nothing when no view is
 * attached or the program is not cached, so a later call is needed once either becomes available.
 * Subclasses may override updateView.
 */
package card

import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.PlaybackUrl
import presenter.BasePresenter
import card.FeedItemDetailsView.FeedItemDetailsViewActions

/**
 * Uses its view to display the details and locations of a program card
 */
abstract class ButtonsBarPresenter<V2 : FeedItemDetailsViewActions> : BasePresenter<V2>(), FeedItemDetailsView {


    protected var programId: String? = null
    protected var selectedLocation: FeedItemLocationAll? = null
    protected var fallbackLocation: FeedItemLocationAll? = null
    protected var alternateLocation: FeedItemLocationAll? = null
    protected var locations: List<Location>? = null

    /** The view, as the card presenters hand it in and clear it. */
    var asView: V2?
        get() = view
        set(value) { view = value }

    fun update(programId: String?, selectedLocation: FeedItemLocationAll?, fallbackLocation: FeedItemLocationAll?,
               alternateLocation: FeedItemLocationAll?, locations: List<Location>?) =
        showFeedItemLocations(programId, selectedLocation, fallbackLocation, alternateLocation, locations)
    
    open fun updateView() {
        val v = this.view ?: return

        val program = MetadataProgram.MetadataHelper.getCachedProgram(programId) ?: return

        // Meta data part
        val trailerUrl = program.trailerUrl
        val descriptions = program.descriptions
        val summary = descriptions.first
        var description = descriptions.second
        // When the long description repeats the summary, the view gets null for it so the same
        // text is not shown twice.
        if (description == summary) {
            description = null
        }
        val parentalGuidance = program.parentalGuidance
        val genre = program.firstGenre
        val releaseDate = program.releaseDate
        val country = program.country
        val directors = program.getCreditNames(2, "Director")
        val actors = program.getCreditNames(5, "Actor")
        // A trailer is handed on only when its start is set; otherwise the view receives null.
        val trailerUrl2: PlaybackUrl? =
            if (trailerUrl != null && trailerUrl.start != null) trailerUrl else null

        val rights = program.copyright
        val gameMetadata = program.gameMetadata
        v.showFeedItemDetails(
            parentalGuidance, genre, releaseDate, country, directors, actors, description,
            summary, trailerUrl2, selectedLocation, fallbackLocation, alternateLocation, locations,
            true, rights, gameMetadata?.publishers, gameMetadata?.developers,
            gameMetadata?.localMultiplayerCount
        )
    }

    override fun showFeedItemLocations(
        programId: String?,
        selectedLocation: FeedItemLocationAll?,
        fallbackLocation: FeedItemLocationAll?,
        alternateLocation: FeedItemLocationAll?,
        locations: List<Location>?
    ) {
        this.programId = programId
        this.selectedLocation = selectedLocation
        this.locations = locations
        this.fallbackLocation = fallbackLocation
        this.alternateLocation = alternateLocation

        // Runs after every field is assigned because updateView reads them all.
        updateView()
    }

}
