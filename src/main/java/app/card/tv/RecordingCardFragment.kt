/*
 * A card screen for a recorded item, backed by a ProgramCardPresenter. Its lifecycle matches the
 * program card, but loadData adds the buttons bar to the presenter's listeners only once and then
 * refreshes locations. resetDetails binds the item, endpoint and card key. showPlaybackInfo copies
 * the playback fields into a SingleDetailOverviewData and publishes them. An event subscriber ends
 * the activity when a deleted recording matches the shown item and that item's primary location is
 * a recording.
 */
package app.card.tv

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.events.getParcelableCompat
import app.metadata2.MetadataView
import app.net.Callbacks
import app.net.ProgramCardPresenter
import app.vellaro.tasks.NpvrRecordingsDeleted
import app.resources11.IntegerResources
import app.rows.PlaybackController
import app.service.AppRouter
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecordingCardFragment :
    CardFragment<ViewState>(),
    Callbacks.Both {

    private var presenter: ProgramCardPresenter? = null

    override fun createDetailsData(): ViewState =
        SingleDetailOverviewData()

    override val imageUrlBuilder: MetadataView
        get() = presenter!!

    override fun loadData() {
        val cardPresenter = presenter!!
        val buttonsBarPresenter = detailsView!!.buttonsBarPresenter
        val listeners = cardPresenter.listeners
        // The contains check stops repeated loadData calls from adding a duplicate listener and
        // refreshing again; a null buttons bar skips everything.
        if (buttonsBarPresenter != null && !listeners.contains(buttonsBarPresenter)) {
            listeners.add(buttonsBarPresenter)
            cardPresenter.refreshLocations()
        }
    }

    /**
     * A detached fragment returns early and loads no background.
     */
    override fun initPresenters() {
        val context = context ?: return

        val transitionImageId =
            arguments?.getString("com.alrelio.raltetro.ui.card.tv.card_transition_image_id")
        val viewModel = detailsViewModel.viewState

        val backgroundImageUrl =
            when (val mediaProvider = AppRouter.getOptions(viewModel.feedItem)) {
                null -> null
                else -> mediaProvider.buildUrl(
                    context = context,
                    versionId = transitionImageId ?: viewModel.feedItem?.itemId,
                    width = resources.getInteger(IntegerResources.card_image_landscape_16_9_width_px),
                    height = resources.getInteger(IntegerResources.card_image_landscape_16_9_height_px)
                )
            }

        loadBackgroundImage(backgroundImageUrl)
    }

    override fun resetDetails() {
        val arguments = requireArguments()

        // Throws through the non-null assertion when the feed item argument is missing; the
        // endpoint may be null.
        val feedItem = getParcelableCompat(
            arguments,
            "com.alrelio.raltetro.ui.card.tv.feedItem",
            FeedItem::class.java
        )!!
        val cardViewType = arguments.getString("com.alrelio.raltetro.ui.card.tv.card_key")
        val cardViewApiEndpoint =
            getParcelableCompat(
                arguments,
                "com.alrelio.raltetro.ui.card.tv.card_endpoint",
                PlatformApiEndpoint::class.java
            )

        (detailsViewModel.viewState as SingleDetailOverviewData).feedItem = feedItem

        // The item is stored in the view state first, so callbacks from bind see it.
        presenter!!.bind(feedItem, cardViewApiEndpoint, cardViewType)
    }

    override fun onItemsUpdated(items: ArrayList<*>?, itemsReload: Boolean) {
        // Rows are rebuilt and refilled on every update, whatever itemsReload says.
        setupRows()
        populateRows(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // //////////////////////////////////////////////////////////////////////////
        // Event listeners
        //
        registerEventListener(eventListener)

        presenter = ProgramCardPresenter(requireContext(), lifecycleScope)

        contentType = requireArguments().getString("com.alrelio.raltetro.ui.card.tv.card_type", "default")
    }

    override fun onDestroy() {
        // After this line imageUrlBuilder and loadData throw.
        presenter!!.destroy()
        presenter = null

        super.onDestroy()
    }

    override fun onDestroyView() {
        // The controller is released before the presenter is detached, which is the reverse of the
        // program card's order.
        detailsView!!.release()

        presenter!!.detachView()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter is attached and the controller started before super.onViewCreated, so both
        // exist for the base setup.
        presenter!!.attachView(this)

        // //////////////////////////////////////////////////////////////////////////
        // Playback Controller
        //
        detailsView = PlaybackController(
            view.context,
            7907,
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
    ) {
        // The cast relies on createDetailsData returning SingleDetailOverviewData.
        val viewState = detailsViewModel.viewState as SingleDetailOverviewData
        viewState.assetId = assetId
        viewState.bestScoreLocation = bestScoreLocation
        viewState.matchingRecLocation = matchingRecLocation
        viewState.matchingScheduledRecLocation = matchingScheduledRecLocation
        viewState.locations = locations
        // Publishes only after all five fields are set, so the update carries a complete set.
        detailsViewModel.update()
    }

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

    /**
     * MAIN_ORDERED delivers the event on the main thread through a queue, so the poster is never
     * blocked by this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNpvrRecordingsDeleted(event: NpvrRecordingsDeleted) {
        // Compares with equals, so events for other items return at once.
        val feedItem = detailsViewModel.viewState.feedItem

        // Are we showing this item?
        if (feedItem != event.feedItem) {
            return
        }

        val primaryLocation = feedItem?.findPrimaryLocation()

        // can we finish the activity and go back??
        if (primaryLocation?.locationRef?.type == "recording") {
            // Finishes only when the primary location's type is "recording"; a null anywhere in
            // that chain leaves the activity open.
            activity?.finishAfterTransition()
        }
    }
}
