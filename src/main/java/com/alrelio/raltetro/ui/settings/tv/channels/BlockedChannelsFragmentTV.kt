/*
 * Shows the enabled channels on TV, each with its blocked state, and lets the user toggle blocking
 * per channel for parental control. loadChannels builds the items off the main thread and fills
 * the adapter. onChannelAction writes the toggled flag to preferences, then rebinds the row and
 * refreshes the titles. The visibleFavourites list taken at view creation is kept, so onDestroy
 * refreshes ParentalControlManager only if that list has changed.
 */
package com.alrelio.raltetro.ui.settings.tv.channels

import app.dialogs.clearItems
import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.lifecycle.lifecycleScope
import app.ui2.ChannelOperation
import app.layout.sizes.ChannelBlockSize
import favourites.ui.ChannelBlockState
import favourites.ui.ChannelListFragment
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.Channel
import app.common.PrefsStore
import app.core.MainApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.service.ParentalControlManager
import tv.ui.FilteringChannelTileView as ChannelListItem
import com.alrelio.raltetro.R
import app.text.getQuantityStringWithZero

class BlockedChannelsFragmentTV : ChannelListFragment() {

    /**
     * Assigned in onViewCreated; being lateinit, reading it before then throws.
     */
    lateinit var pcManager: ParentalControlManager
    //To watch if we modify blocked channels
    lateinit var originalBlockedChannels : ArrayList<Channel>


    /**
     * numSelected is passed twice, once as the plural quantity and once as a format argument
     * followed by totalChannels; the zero-case string resource is passed alongside the plural.
     */
    override val titleText: String get() {
        val numSelected = ChannelListManager.visibleFavourites.size
        val totalChannels = ChannelListManager.enabledChannels.size
        return getQuantityStringWithZero(requireContext(), R.plurals.s_parental_control_blocked_channels_title,
            R.string.s_parental_control_blocked_channels_title_zero, numSelected, numSelected, totalChannels)
    }

    private val itemsAdapter by lazy {
        ArrayObjectAdapter(ChannelBlockSize(ChannelBlockState.BLOCKED))
    }

    /**
     * The label follows whether any channel is in visibleFavourites, the same test onContentReady
     * uses to choose the lock state.
     */
    override val actionText: String get() {
        return if (ChannelListManager.visibleFavourites.size > 0)
            resources.getString(R.string.s_common_unselect_all)
        else
            resources.getString(R.string.s_common_select_all)
    }

    override val channelAdapter: ArrayObjectAdapter get() = itemsAdapter

    override fun getAdapter(): ArrayObjectAdapter {
        return itemsAdapter
    }

    override fun loadChannels() {
        // Runs in the fragment's lifecycle scope, so the load is cancelled when the fragment is
        // destroyed; the mapping runs on Dispatchers.Default and setItems runs back on the scope's
        // main dispatcher.
        lifecycleScope.launch {
            val items = withContext(Dispatchers.Default) {
                ChannelListManager.enabledChannels
                    .map { ChannelOperation(it, it.isBlocked()) }
            }

            getAdapter().setItems(items, null)
        }
    }

    /**
     * Locks are turned off when any channel is in visibleFavourites and on when none is; the
     * titles are then refreshed and the adapter emptied.
     */
    override fun onContentReady() {
        if(ChannelListManager.visibleFavourites.size > 0)
            pcManager.setChannelLocks(false)
        else
            pcManager.setChannelLocks(true)

        updateTitles()
        getAdapter().clearItems()
    }

    override fun onChannelAction(item: ChannelListItem, channel: ChannelOperation) {
            val model = channel.item
            // The stored value is the inverse of the channel's current preference, so each action
            // toggles it.
            val favourite = !model.isBlockedPref

        val key = model.blockedKey
        // A channel with no blocked key writes nothing, yet its row is still rebound and the
        // titles are still updated.
        if (key != null) {
            val editor = PrefsStore.getInstance(MainApplication.instance).preferences.edit()
            editor.putBoolean(key, favourite)
            editor.apply()
        }
        item.bindChannel(channel)
        updateTitles()
        removeDuplicateChannels(channel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pcManager = ParentalControlManager.getInstance(requireContext())
        // Both lateinit fields are assigned before super.onViewCreated, so they are ready for
        // anything the base class calls during it.
        originalBlockedChannels = ChannelListManager.visibleFavourites
        super.onViewCreated(view, savedInstanceState)

        updateTitles()
    }

    override fun onDestroy() {
        //If the blocked channels were modified, the ParentalControlManager is refreshed
        if(originalBlockedChannels != ChannelListManager.visibleFavourites)
            pcManager.refresh()
        super.onDestroy()
    }
}
