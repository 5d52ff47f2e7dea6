/*
 * Shows a series episode card. onCreate builds a SeriesCardPresenter and reads the FeedItem from
 * the arguments. onViewCreated attaches the view and wires the header buttons bar. reloadContent
 * configures the presenter and loads metadata, and the loaded items return through onItemsUpdated
 * into the adapter. The presenter exists only from onCreate to onDestroy, so presenter!! outside
 * that span throws.
 */
package app.card

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.metadata2.MetadataView as ImageUrlBuilder
import app.resources11.LayoutIds
import app.service.AppRouter
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import feed.ui.card.SeriesCardPresenter
import app.net.Callbacks
import presenter.BaseCardPresenter

class EpisodeCardFragment: CardFragment(), Callbacks.Both {

    private var presenter: SeriesCardPresenter? = null

    override val cardPresenter: BaseCardPresenter
        get() = presenter!!

    override fun getInfoLayoutResId() = LayoutIds.card_series_info

    override fun getImageUrlBuilder(): ImageUrlBuilder = presenter!!

    override fun getColumnCount() = LayoutIds.card_series_section

    /**
     * Picks the tile by cardType: "vod" gives the vod episode tile, and any other value gives the
     * default tile.
     */
    override fun getHorizontalSpacing() = when (cardType) {
        "vod" -> LayoutIds.card_vod_episode_tile
        else -> LayoutIds.card_default_episode_tile
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = SeriesCardPresenter(requireContext(), lifecycleScope)

        val args = requireArguments()
        feedItem = args.getParcelable("com.alrelio.raltetro.ui.card.feedItem")!!
    }

    override fun onDestroy() {
        // Destroys the presenter before the superclass tears down, then nulls it so it cannot be
        // reused.
        presenter!!.destroy()
        presenter = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Only detaches the view; the presenter survives a view recreation and is attached again
        // in onViewCreated.
        presenter!!.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.setSelectable(true)
        // After a recreation, the saved last expanded tile item is selected, or null if the bundle
        // has no entry under that key; on a first creation the card's own FeedItem is selected.
        adapter.selectItem(if (savedInstanceState != null)
            savedInstanceState.getParcelable("adapter_state_last_expanded_tile_item")
        else
            feedItem)

        presenter!!.attachView(this)

        val buttonsBar = cardHeaderView.mainEpisodeButtonsBarView?.presenter
        val locationRef = feedItem.findPrimaryLocation()?.locationRef
        // True only when the primary location exists, has a locationRef, and that ref is a vod.
        val isVod = locationRef != null && locationRef.isVod
        presenter!!.addListener(buttonsBar, isVod, false)
    }

    override fun onItemsUpdated(programs: ArrayList<*>, isFirstPage: Boolean) {
        adapter.setItems(programs as ArrayList<out com.alrelio.raltetro.base.data.model.ItemIdProvider>)
    }

    override fun reloadContent() {
        val args = requireArguments()
        val key = args.getString("com.alrelio.raltetro.ui.card.card_key")
        val endpoint = args.getParcelable<PlatformApiEndpoint>("com.alrelio.raltetro.ui.card.card_endpoint")

        val feedItem = feedItem
        AppRouter.refresh(feedItem)
        presenter!!.apply {
            // The key string and the endpoint are set on the presenter before loadMetadata runs;
            // either may be null when the arguments lack it.
            this.endpoint = key
            platformEndpoint = endpoint
            loadMetadata(feedItem, null, null, true, false, false)
        }
    }

    override fun showDetails(feedItem: FeedItem?) {
        // disabled for episode cards
    }

    override fun showPlayer(initialUrl: String?, urls: ArrayList<*>, name: String,
                            channel: String?, endpoint: PlatformApiEndpoint?, feedItem: FeedItem?) {
        // disabled for episode cards
    }

    override fun openEndpoint(feedItem: FeedItem?, name: String, key: String,
                              endpoint: PlatformApiEndpoint) {
        // disabled for episode cards
    }

    override fun clear() {
        // no extra functionality implemented for episode cards
    }
}
