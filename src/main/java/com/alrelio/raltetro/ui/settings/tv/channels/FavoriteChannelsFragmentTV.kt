/*
 * Shows every visible channel with its favourite flag and lets the user toggle favourites one at a
 * time or all at once. A tap in onChannelAction flips the row's flag, updates the favourite id set
 * in ChannelListManager, writes it to ChannelListManager.store and publishes a StoreChanged
 * snapshot. After that it rebinds the tile, refreshes the titles and posts EventBus events.
 * onContentReady does the same for all visible channels, choosing add or remove the same way
 * actionText chooses its label. The title and action text are read from ChannelListManager each
 * time, so they follow any change made here or reported through FavouriteChannelUpdated.
 */
package com.alrelio.raltetro.ui.settings.tv.channels

import app.dialogs.clearItems
import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.lifecycle.lifecycleScope
import tv.ui.FilteringChannelTileView as ChannelListItem
import app.ui2.ChannelOperation
import favourites.ui.ChannelListFragment
import com.alrelio.raltetro.base.channel.ChannelListManager
import events.ChannelsChangedEvent as ChannelListUpdated
import events.FavouriteChannelUpdated
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.layout.sizes.ChannelBlockSize
import favourites.ui.ChannelBlockState
import app.events.bindOnCreateDestroy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.alrelio.raltetro.R
import com.alrelio.raltetro.favouritechannel.network.ChannelsRequest as StoreChanged

internal class FavoriteChannelsFragmentTV : ChannelListFragment() {

    /**
     * Built on first access; the ChannelBlockSize for the FAVOURITES state is handed to
     * ArrayObjectAdapter as its presenter, and getAdapter returns this same instance.
     */
    override val channelAdapter: ArrayObjectAdapter by lazy { ArrayObjectAdapter(ChannelBlockSize(ChannelBlockState.FAVOURITES)) }
    override fun getAdapter(): ArrayObjectAdapter = channelAdapter

    override val titleText: String
        get() {
            // Favourites count over visible count, e.g. 3 favourites among 20 visible channels
            // gives the title followed by " (3/20)".
            return getString(R.string.s_settings_favourite_channels_title) +
                " (${ChannelListManager.favoriteChannels.size}/${ChannelListManager.visibleChannels.size})"
        }

    override val actionText: String
        get() {
            // Uses the same test as onContentReady, so the label always names the action that the
            // button will run.
            return if (ChannelListManager.favoriteChannels.isNotEmpty()) {
                resources.getString(R.string.s_common_unselect_all)
            } else {
                resources.getString(R.string.s_common_select_all)
            }
        }

    override fun loadChannels() {
        // The mapping runs on Dispatchers.Default, and setItems runs back on the lifecycleScope
        // main dispatcher; leaving the lifecycle cancels the coroutine before items are set.
        lifecycleScope.launch {
            val channels = withContext(Dispatchers.Default) {
                ChannelListManager.visibleChannels.map { ChannelOperation(it, it.isFavourite()) }
            }
            adapter.setItems(channels, null)
        }
    }

    override fun onChannelAction(item: ChannelListItem, channel: ChannelOperation) {
        // Flipped first so that bindChannel below draws the new state; a channel with a null id
        // still flips on screen but nothing is stored.
        channel.favourite = !channel.favourite
        channel.item.id?.let { identifier ->
            val store = ChannelListManager.store
            // Branches on the manager's current favourite state for the id, not on the flag just
            // flipped.
            if (ChannelListManager.isFavouriteChannel(identifier)) {
                ChannelListManager.favouriteChannelIds.remove(identifier)
                // toList passes a new list, the form the store's readers take, so later edits to favouriteChannelIds are
                // not shared with the stored value.
                store.put2(ChannelListManager.favouriteChannelIds.toList(), "favouriteChannels")
                store.put2(ChannelListManager.excludedLanguages.toList(), "excludedLanguages")
            } else {
                ChannelListManager.favouriteChannelIds.add(identifier)
                store.put2(ChannelListManager.favouriteChannelIds.toList(), "favouriteChannels")
                store.put2(ChannelListManager.excludedLanguages.toList(), "excludedLanguages")
            }
            // Published once, after both keys are written, so the snapshot carries both values.
            store.publish(StoreChanged(store.snapshot(), store.values))
        }

        item.bindChannel(channel)
        updateTitles()
        removeDuplicateChannels(channel)

        EventBus.getDefault().post(ChannelListUpdated())
        EventBus.getDefault().post(FavouriteChannelUpdated(channel.item))
    }

    override fun onContentReady() {
        // Non-empty favourites means "unselect all", which removes every visible id; empty means
        // "select all", which adds them.
        if (ChannelListManager.favoriteChannels.isNotEmpty()) {
            // Channels without an id are dropped here, so they are never added or removed.
            val visibleIds = ChannelListManager.visibleChannels.mapNotNull { it.id }
            ChannelListManager.removeFavourites(visibleIds)
            val store = ChannelListManager.store
            store.publish(StoreChanged(store.snapshot(), store.values))
            // The cast relies on loadChannels filling the adapter only with ChannelOperation
            // items.
            for (i in 0 until adapter.size()) {
                (adapter.get(i) as ChannelOperation).favourite = false
            }
        } else {
            val visibleIds = ChannelListManager.visibleChannels.mapNotNull { it.id }
            ChannelListManager.addFavourites(visibleIds)
            val store = ChannelListManager.store
            store.publish(StoreChanged(store.snapshot(), store.values))
            for (i in 0 until adapter.size()) {
                (adapter.get(i) as ChannelOperation).favourite = true
            }
        }

        updateTitles()
        adapter.clearItems()

        EventBus.getDefault().post(ChannelListUpdated())
        for (i in 0 until adapter.size()) EventBus.getDefault().post(FavouriteChannelUpdated((adapter.get(i) as ChannelOperation).item))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindOnCreateDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitles()
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from it, so
     * the event posted by onChannelAction is handled after that method returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onFavouriteChannelUpdated(event: FavouriteChannelUpdated) {
        updateTitles()
    }
}
