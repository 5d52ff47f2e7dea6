/*
 * Shows a card for one program. onCreate builds a ProgramCardPresenter and reads the FeedItem from
 * the arguments. onViewCreated attaches the view and registers the header buttons bar as a
 * presenter listener, and reloadContent binds the item, endpoint and key to the presenter. Items
 * come back through onItemsUpdated into a non-selectable adapter. An event handler closes the
 * hosting activity when the shown recording is deleted, and the presenter exists only between
 * onCreate and onDestroy.
 */
package app.card

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.events.getParcelableCompat
import app.metadata2.MetadataView as ImageUrlBuilder
import app.net.Callbacks
import app.net.ProgramCardPresenter
import app.resources11.LayoutIds
import app.ui.clicks.findActivity
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import app.vellaro.tasks.NpvrRecordingsDeleted
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presenter.BaseCardPresenter

class SingleCardFragment: CardFragment(), Callbacks.Both {

    private var presenter: ProgramCardPresenter? = null

    override val cardPresenter: BaseCardPresenter
        get() = presenter!!

    override fun getInfoLayoutResId() = LayoutIds.card_single_info

    override fun getImageUrlBuilder(): ImageUrlBuilder = presenter!!

    override fun getColumnCount() = LayoutIds.card_single_section

    override fun getHorizontalSpacing() = LayoutIds.card_default_episode_tile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ProgramCardPresenter(requireContext(), lifecycleScope)

        val args = requireArguments()
        feedItem = args.getParcelable("com.alrelio.raltetro.ui.card.feedItem")!!
    }

    override fun onDestroy() {
        presenter!!.destroy()
        presenter = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        presenter!!.detachView()
        super.onDestroyView()
    }


    // Closes the card when the recording it shows has been deleted
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNpvrRecordingsDeleted(event: NpvrRecordingsDeleted) {
        // Compares the event's item with this card's item using equals; events for other items are
        // ignored.
        val feedItem = event.feedItem
        if (this.feedItem == feedItem) {
            val locationRef = this.feedItem.findPrimaryLocation()?.locationRef
            // A missing primary location or locationRef gives a null type, which never equals
            // "recording", so only recording cards close.
            val locationType = if (locationRef == null) null else locationRef.type
            // If no activity is found from the fragment, nothing happens.
            if (locationType == "recording") getActivity().findActivity()?.finishAfterTransition()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.setSelectable(false)

        presenter!!.apply {
            attachView(this@SingleCardFragment)

            val buttonsBar = cardHeaderView.mainEpisodeButtonsBarView?.presenter

            // The presenter outlives the view, so the contains check keeps a bar from being listed
            // twice across view recreations; a missing bar is skipped.
            if (buttonsBar != null && !listeners.contains(buttonsBar)) {
                listeners.add(buttonsBar)
                // Listeners are notified only when a bar was just added.
                presenter!!.notifyListeners()
            }
        }
    }

    override fun onItemsUpdated(programs: ArrayList<*>, isFirstPage: Boolean) {
        adapter.setItems(programs as ArrayList<out com.alrelio.raltetro.base.data.model.ItemIdProvider>)
    }

    override fun reloadContent() {
        val args = requireArguments()
        val key = args.getString("com.alrelio.raltetro.ui.card.card_key")
        // The endpoint may be null when the arguments lack it; it is bound together with the
        // current FeedItem and key.
        val endpoint = args.getParcelableCompat("com.alrelio.raltetro.ui.card.card_endpoint",
            PlatformApiEndpoint::class.java) as PlatformApiEndpoint?
        presenter!!.bind(feedItem, endpoint, key)
    }

    override fun showDetails(feedItem: FeedItem?) {
        // disabled for single cards
    }

    override fun showPlayer(initialUrl: String?, urls: ArrayList<*>, name: String,
                            channel: String?, endpoint: PlatformApiEndpoint?, feedItem: FeedItem?) {
        // disabled for single cards
    }

    override fun openEndpoint(feedItem: FeedItem?, name: String, key: String,
                              endpoint: PlatformApiEndpoint) {
        // disabled for single cards
    }

    override fun clear() {
        // no extra functionality implemented for single cards
    }
}
