/*
 * A card screen for a feed item, backed by a SeriesCardPresenter that also serves as the image URL
 * builder. onCreate registers the event listener, creates the presenter and reads the content
 * type. onViewCreated attaches the view and starts a PlaybackController before the base setup
 * runs. onDestroyView detaches and releases, and onDestroy destroys the presenter. resetDetails
 * takes the item, card key and endpoint from the arguments and asks the presenter to refresh. Rows
 * are rebuilt whenever items come back. Most of the view callbacks do nothing.
 */
package app.card.tv

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.metadata2.MetadataView
import app.resources11.IntegerResources
import app.rows.PlaybackController
import app.service.AppRouter
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import feed.ui.card.SeriesCardPresenter
import feed.ui.card.SeriesCardPresenterContract.EpisodeCardView

class ProgramCardFragment :
    CardFragment<ViewState>(),
    EpisodeCardView {

    private var presenter: SeriesCardPresenter? = null

    /**
     * A DefaultViewState, which MoreInfoFragment's constructor treats as an episode.
     */
    override fun createDetailsData(): ViewState =
        DefaultViewState()

    /**
     * Valid only between onCreate and onDestroy; any other read throws through the non-null
     * assertion.
     */
    override val imageUrlBuilder: MetadataView
        get() = presenter!!

    override fun loadData() {
        // Needs detailsView, so it only works after onViewCreated has built the
        // PlaybackController.
        presenter!!.addListener(detailsView!!.buttonsBarPresenter, true, true)
    }

    override fun initPresenters() {
        // A detached fragment returns early and loads no background.
        val context = context ?: return

        val transitionImageId =
            arguments?.getString("com.alrelio.raltetro.ui.card.tv.card_transition_image_id")
        val viewModel = detailsViewModel.viewState

        val backgroundImageUrl =
            when (val mediaProvider = AppRouter.getOptions(viewModel.feedItem)) {
                null -> null
                else -> mediaProvider.buildUrl(
                    context = context,
                    versionId = transitionImageId ?: viewModel.feedItem?.getDisplayTitle(),
                    width = resources.getInteger(IntegerResources.card_image_landscape_16_9_width_px),
                    height = resources.getInteger(IntegerResources.card_image_landscape_16_9_height_px)
                )
            }

        loadBackgroundImage(backgroundImageUrl)
    }

    override fun resetDetails() {
        val arguments = requireArguments()

        // Throws if the feed item argument is missing; the card key and endpoint may be null.
        val feedItem = arguments.getParcelable<FeedItem>("com.alrelio.raltetro.ui.card.tv.feedItem")!!
        val cardViewType = arguments.getString("com.alrelio.raltetro.ui.card.tv.card_key")
        val cardViewApiEndpoint =
            arguments.getParcelable<PlatformApiEndpoint>("com.alrelio.raltetro.ui.card.tv.card_endpoint")

        (detailsViewModel.viewState as DefaultViewState).feedItem = feedItem

        // The cast above assumes createDetailsData's DefaultViewState; any other type throws
        // ClassCastException.
        val cardPresenter = presenter!!
        AppRouter.refresh(feedItem)
        cardPresenter.cardViewType = cardViewType
        cardPresenter.cardViewApiEndpoint = cardViewApiEndpoint
        // Runs after the card type and endpoint are assigned, so the refresh sees them.
        cardPresenter.refresh(feedItem, null, null, true, false, false)
    }

    override fun onItemsReceived(items: ArrayList<*>?, itemsReload: Boolean) {
        // Rows are set up again and refilled on every delivery, whatever itemsReload says.
        setupRows()
        populateRows(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // //////////////////////////////////////////////////////////////////////////
        // Event listeners
        //
        registerEventListener(eventListener)

        presenter = SeriesCardPresenter(requireContext(), lifecycleScope)

        // Falls back to "default" when no card type is given.
        contentType = requireArguments().getString("com.alrelio.raltetro.ui.card.tv.card_type", "default")
    }

    override fun onDestroy() {
        // After this line imageUrlBuilder and loadData throw until a new presenter exists.
        presenter!!.destroy()
        presenter = null

        super.onDestroy()
    }

    override fun onDestroyView() {
        // The presenter is detached before the controller is released, and both happen before the
        // base teardown.
        presenter!!.detachView()

        detailsView!!.release()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter is attached and the controller started before super.onViewCreated, so both
        // already exist for anything the base class does there.
        presenter!!.attachView(this)

        // //////////////////////////////////////////////////////////////////////////
        // Playback Controller
        //
        detailsView = PlaybackController(
            view.context,
            73349,
            listener = tileInfoListener
        )
        detailsView!!.start()

        super.onViewCreated(view, savedInstanceState)
    }

    override fun showPlaybackInfo(
        assetId: String?,
        bestScoreLocation: FeedItemLocationAll?,
        matchingRecLocation: FeedItemLocationAll?,
        matchingScheduledRecLocation: FeedItemLocationAll?,
        locations: List<Location>?
    ) =
        detailsViewModel.update()

    /**
     * This callback, showPlayer, openEndpoint and clear do nothing on this screen.
     */
    override fun showDetails(feedItem: FeedItem?) = Unit

    override fun showPlayer(
        groupRefId: String?,
        playbackUrls: java.util.ArrayList<*>?,
        cardViewType: String?,
        parentalControlLevel: String?,
        platformApiEndpoint: PlatformApiEndpoint?,
        feedItem: FeedItem?
    ) {
    }

    override fun openEndpoint(
        feedItem: FeedItem?,
        url: String?,
        viewType: String?,
        apiEndpoint: PlatformApiEndpoint?
    ) {
    }

    override fun clear() {
    }
}
