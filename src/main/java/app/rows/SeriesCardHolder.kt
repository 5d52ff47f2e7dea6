/*
 * Series header row: bindHeader gives the series presenter a ProgramMetadataPresenter and the
 * buttons bar presenter, then attaches this holder as that presenter's view. The presenter pushes
 * details into showFeedItemDetails, which fills the shared layout through bindDetails and toggles
 * playback. refresh detaches the view on recycle, so the next bindHeader wires everything again.
 * Progress and error callbacks do nothing.
 */
package app.rows

import android.view.View
import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.ParentalGuidance
import com.alrelio.raltetro.base.data.model.PlaybackUrl
import com.alrelio.raltetro.ui.card.ButtonsBarView
import feed.ui.card.ProgramMetadataPresenter
import feed.ui.card.ProgramPresenterContract
import feed.ui.card.SeriesCardPresenterContract

class SeriesCardHolder(itemView: View, private val cardSeriesPresenter: SeriesCardPresenterContract) : CardDetailViewHolder(itemView), ProgramPresenterContract.ProgramView {
    /**
     * One presenter per holder; its view-attached state decides whether bindHeader wires it again.
     */
    val cardPresenterState: ProgramMetadataPresenter = ProgramMetadataPresenter()
    /**
     * Looked up once, on first use; null when the layout has no buttons bar, and then playback
     * state and the buttons presenter are skipped.
     */
    private val buttonsBarLazy = lazy { itemView.findViewById<ButtonsBarView?>(R.id.card_main_episode_buttons) }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun showFeedItemDetails(
            guidance: ParentalGuidance?,
            languages: List<String>?,
            subtitle: String?,
            synopsis: String?,
            genres: List<String>?,
            cast: List<String>?,
            copyright: String?,
            credits: String?,
            url: PlaybackUrl?,
            location: FeedItemLocationAll?,
            previousLocation: FeedItemLocationAll?,
            nextLocation: FeedItemLocationAll?,
            locations: List<Location>?,
            hasContextMenu: Boolean,
            title: String?,
            genreNames: List<String>?,
            providerId: List<String>?,
            rating: Int?) {

        // previousLocation and nextLocation are not shown by this holder, and url only drives the
        // playback button.
        bindDetails(guidance, languages, subtitle, synopsis, genres, cast, copyright, credits, location, locations, hasContextMenu, title, genreNames, providerId, rating)

        buttonsBarLazy.value?.run {
            // Playback is enabled only when a playback URL was delivered.
            setPlaybackEnabled(url != null)
        }
    }

    override fun showError(msg: String, add: Boolean) {

    }

    override fun bindHeader() {
        if (!cardPresenterState.isViewAttached()) {
            cardSeriesPresenter.run {
                setDetailPresenter(cardPresenterState)
                attachCardView(buttonsBarLazy.value?.presenter)
            }
            // The view is set after the presenters are wired, and updateView then pushes the
            // current state into showFeedItemDetails.
            cardPresenterState.view = this
            cardPresenterState.updateView()
        }
    }

    override fun refresh() {
        if (cardPresenterState.isViewAttached())
            // Clearing the view makes the next bindHeader wire the presenters again.
            cardPresenterState.view = null
    }
}
