/*
 * Fills the detail view of a program from cached metadata. updateView looks up the series program
 * by the id in source and the episode program by programId, and shows nothing unless the view is
 * attached and both programs are cached. setSource supplies the series data; while source is null,
 * the series lookup gets a null id. Credits come from the episode when the selected location is
 * VOD and from the series otherwise, and most text fields come from the series.
 */
package feed.ui.card

import card.ButtonsBarPresenter
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.SeriesData

class ProgramMetadataPresenter() : ButtonsBarPresenter<ProgramPresenterContract.ProgramView>(), ProgramPresenterContract {
    /**
     * The setter gets another JVM name because the property's default setter, setSource, would
     * clash with the overridden setSource method below.
     */
    @set:JvmName("assignSource")
    var source: SeriesData? = null
    override fun setSource(source: SeriesData?) {
        this.source = source
    }

    override fun updateView() {
        val view = view
        if (view != null) {
            val seriesProgram: MetadataProgram? = MetadataProgram.MetadataHelper.getCachedProgram(source?.seriesId)
            if (seriesProgram != null) {
                val episodeProgram: MetadataProgram? = MetadataProgram.MetadataHelper.getCachedProgram(programId)
                if (episodeProgram != null) {
                    val currentLocation = selectedLocation
                    // A null selected location counts as not VOD.
                    val isVod = currentLocation != null && currentLocation.isVod
                    val directors = (if (isVod) episodeProgram else seriesProgram).getCreditNames(2, "Director")
                    val actors = (if (isVod) episodeProgram else seriesProgram).getCreditNames(5, "Actor")
                    val entry = seriesProgram.descriptions
                    // getDescriptions() returns a pair: the short description first, the long one
                    // second. Either may be null (a single synopsis gives no second one).
                    val descriptionShort = entry.first
                    // A long description equal to the short one becomes null, so the same text is
                    // not shown twice; for example, short "A" with long "A" gives a null long
                    // description, while short null with long "B" keeps "B".
                    val descriptionLong = entry.second?.let { if (it == descriptionShort) null else it }
                    view.showFeedItemDetails(
                            seriesProgram.parentalGuidance,
                            episodeProgram.firstGenre,
                            seriesProgram.releaseDate,
                            seriesProgram.country,
                            directors,
                            actors,
                            descriptionLong,
                            descriptionShort,
                            MetadataProgram.MetadataHelper.pickTrailerUrl(seriesProgram, episodeProgram),
                            selectedLocation,
                            fallbackLocation,
                            alternateLocation,
                            locations,
                            false,
                            seriesProgram.copyright,
                            seriesProgram.gameMetadata?.publishers,
                            seriesProgram.gameMetadata?.developers,
                            episodeProgram.gameMetadata?.localMultiplayerCount)
                }
            }
        }
    }
}
