/*
 * Lists all channels and lets the user flip each channel's hidden state, which is stored as a
 * Boolean preference under the channel's hiddenKey. The action button sets the stored channel
 * locks through ParentalControlManager. onViewCreated sets pcManager and a snapshot of
 * ChannelListManager.disabledChannels, and onDestroy compares that snapshot with the current list
 * to decide whether to refresh the manager. The title is a plural string built from the hidden
 * count and the total channel count.
 */
package com.alrelio.raltetro.ui.settings.tv.channels

import app.dialogs.clearItems
import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.lifecycle.lifecycleScope
import app.core.MainApplication
import tv.ui.FilteringChannelTileView as ChannelListItem
import app.ui2.ChannelOperation
import favourites.ui.ChannelListFragment
import com.alrelio.raltetro.base.channel.ChannelListManager
import app.common.PrefsStore
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.service.ParentalControlManager
import app.player2.ProviderFactory
import com.alrelio.raltetro.R
import app.text.QuantityText

internal class HiddenChannelsFragmentTV : ChannelListFragment() {

    /**
     * The ProviderFactory result is cast to ArrayObjectAdapter; a different type fails here with
     * ClassCastException on first access.
     */
    override val channelAdapter: ArrayObjectAdapter by lazy { ProviderFactory(3).invoke() as ArrayObjectAdapter }
    override fun getAdapter(): ArrayObjectAdapter = channelAdapter
    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var pcManager: ParentalControlManager
    lateinit var originalHiddenChannels: ArrayList<*>

    override val titleText: String
        get() {
            // The hidden count is passed both as the quantity and as the zero argument, with the
            // total as the last argument, e.g. 2 hidden of 50 gives quantity 2, zero 2 and 50.
            val numHidden = ChannelListManager.disabledChannels.size
            val zero = numHidden
            val quantity = numHidden
            val numChannels = ChannelListManager.allChannels.size
            return QuantityText.getQuantityString(
                requireContext(),
                R.plurals.s_parental_control_hidden_channels_title,
                R.string.s_parental_control_hidden_channels_title_zero,
                quantity,
                zero,
                numChannels
            )
        }

    override val actionText: String
        get() {
            return if (ChannelListManager.disabledChannels.isNotEmpty()) {
                resources.getString(R.string.s_common_unselect_all)
            } else {
                resources.getString(R.string.s_common_select_all)
            }
        }

    override fun loadChannels() {
        lifecycleScope.launch {
            val channels = withContext(Dispatchers.Default) {
                // Uses allChannels rather than visibleChannels, so channels hidden from the guide
                // still appear here and can be shown again.
                ChannelListManager.allChannels.map { ChannelOperation(it, it.isFavourite()) }
            }
            adapter.setItems(channels, null)
        }
    }

    override fun onChannelAction(item: ChannelListItem, channel: ChannelOperation) {
        // Requires pcManager to be initialised
        pcManager
        // Whether the tile's hidden mark shows (the channel is hidden now): the tap stores its
        // inverse, so the channel's hidden state flips.
        val isVisible = channel.item.isHiddenPref
        // A channel with no hiddenKey is still rebound below, but nothing is written.
        channel.item.hiddenKey.let { key ->
            if (key != null) {
                val prefsStore = PrefsStore.factory.getInstance(MainApplication.InstanceHolder.getInstance())
                val value: Any = !isVisible
                val editor = prefsStore.preferences.edit()
                val type: KClass<*> = Boolean::class
                // type is fixed to Boolean, so only the putBoolean branch runs and stores the
                // inverse of the current hidden mark.
                when (type) {
                    String::class -> editor.putString(key, value as String)
                    Float::class -> editor.putFloat(key, value as Float)
                    Int::class -> editor.putInt(key, value as Int)
                    Long::class -> editor.putLong(key, value as Long)
                    Boolean::class -> editor.putBoolean(key, !isVisible)
                    else -> throw UnsupportedOperationException()
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply()
            }
        }

        item.bindChannel(channel)

        updateTitles()
        removeDuplicateChannels(channel)
    }

    override fun onContentReady() {
        // Some hidden channels means "unselect all" and stores false; none means "select all" and
        // stores true, matching actionText.
        if (ChannelListManager.disabledChannels.isNotEmpty()) {
            pcManager.setChannelLocksStored(false)
        } else {
            pcManager.setChannelLocksStored(true)
        }

        updateTitles()
        adapter.clearItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both fields are set before super.onViewCreated, so they are ready before the base class
        // sets up the view.
        pcManager = ParentalControlManager.instance.getInstance(requireContext())
        originalHiddenChannels = ChannelListManager.disabledChannels
        super.onViewCreated(view, savedInstanceState)
        updateTitles()
    }

    override fun onDestroy() {
        // The != compares with equals, so the refresh runs only when the hidden list differs from
        // the one seen at view creation.
        if (originalHiddenChannels != ChannelListManager.disabledChannels) {
            pcManager.refresh()
        }
        super.onDestroy()
    }
}
