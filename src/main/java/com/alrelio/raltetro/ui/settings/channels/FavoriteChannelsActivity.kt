/*
 * Lets the user choose favourite channels from the visible channel list. The list is built when
 * the activity is constructed, as ChannelOperation wrappers carrying each channel's current
 * favourite flag, and the grid adapter is given that same list, so later flag changes are made in
 * place. The select button passes the flagged channels to ChannelListManager. updateSelectionState
 * recomputes the title count, the select-all icon and whether the button is enabled by comparing
 * the flags with the stored favourites. It runs when the menu is created, after select-all, and on
 * each FavouriteChannelUpdated event.
 */
package com.alrelio.raltetro.ui.settings.channels

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.common.applyInsets
import app.common.setLightSystemBars
import app.events.bindToLifecycle
import app.guide.BaseActivity
import app.insets.InsetsPaddingListener
import com.alrelio.raltetro.R.dimen as DimenIds
import app.resources11.DrawableIds
import app.resources11.LayoutIds
import app.resources11.MenuIds
import app.resources11.ResourceIds
import app.resources6.StringIds
import app.ui.adapter.ItemListAdapter
import app.ui2.ChannelOperation
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.tools.AutoGridLayoutManager
import events.FavouriteChannelUpdated
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Manages a list of [Channel] items.
 */
class FavoriteChannelsActivity : BaseActivity(LayoutIds.favourite_channels_activity) {
    /**
     * Options menu.
     */
    private lateinit var menu: Menu

    /**
     * Built once, from the channels visible at construction time.
     */
    val channels: ArrayList<ChannelOperation>
    private val recyclerView: RecyclerView by lazy { findViewById(ResourceIds.recycler_view) }
    /**
     * These hold resource ids; they are turned into pixel sizes in onCreate.
     */
    private val columnWidthRes: Int by lazy { DimenIds.column_width }
    private val minHeightRes: Int by lazy { DimenIds.card_height }
    private val adapter: ItemListAdapter by lazy { ItemListAdapter(LayoutIds.favorite_channel_item) }
    private val selectButton: AppCompatButton by lazy { findViewById(ResourceIds.buttonValidate) }

    init {
        lazy { findViewById<Toolbar>(ResourceIds.toolbar) }
        val channelList = ChannelListManager.getVisibleChannels()
        channels = channelList.mapTo(ArrayList()) {
            ChannelOperation(it, it.isFavouriteChannel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setLightSystemBars(this, true)
        super.onCreate(savedInstanceState)
        this.bindToLifecycle()
        findViewById<View>(ResourceIds.container).applyInsets(insetsCallback = InsetsPaddingListener(1))
        setSupportActionBar(findViewById(ResourceIds.toolbar))
        selectButton.setOnClickListener {
            // Only channels flagged favourite are passed on, in the list's order.
            ChannelListManager.setFavouriteChannels(getSelectedChannels().map { it.item })
        }
        recyclerView.apply {
            // The grid fits as many columns as the column-width dimension allows.
            layoutManager = AutoGridLayoutManager(this@FavoriteChannelsActivity, resources.getDimensionPixelSize(columnWidthRes), null)
            minimumHeight = resources.getDimensionPixelSize(minHeightRes)
            adapter = this@FavoriteChannelsActivity.adapter
        }
        // The adapter shows the same list, so flags changed on it appear after the next redraw.
        adapter.submitList(channels as List<Any>)
        Analytics.track(Analytics.ConsentAction.openFavouriteChannelsManagement)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.menu_selection_mode, menu)
        this.menu = menu
        updateSelectionState()
        return true
    }

    /**
     * Delivered on the main thread, in posting order, so the title and menu can be updated
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onFavouriteChannelUpdated(event: FavouriteChannelUpdated) {
        updateSelectionState()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Acts as a toggle: with nothing selected every channel is flagged, otherwise every flag
        // is cleared. The adapter is then told to redraw all rows, since the list's items changed
        // in place.
        if (item.itemId == ResourceIds.action_select_all) {
            if (getSelectedChannels().isEmpty()) {
                channels.forEach { it.favourite = true }
            } else {
                channels.forEach { it.favourite = false }
            }
            updateSelectionState()
            adapter.notifyDataSetChanged()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * True when the flagged channels differ from the stored favourites. For example, stored {A, B}
     * and flagged {A, C} have the same count, but B is not flagged, so the result is true.
     * Channels are matched by id.
     */
    fun isSelectionIncomplete(): Boolean {
        val favourites = ChannelListManager.getFavouriteChannels()
        var itemCount = getSelectedChannels().size
        if (itemCount != favourites.size) {
            return true
        }
        favourites.forEach { c ->
            if (getSelectedChannels().none { item -> item.item.id == c.id }) {
                return true
            }
        }
        return false
    }

    fun getSelectedChannels(): ArrayList<ChannelOperation> {
        // Keeps the order of channels; the wrappers are the same objects, not copies.
        val selectedChannels = ArrayList<ChannelOperation>()
        channels.forEach { channel ->
            if (channel.favourite) {
                selectedChannels.add(channel)
            }
        }
        return selectedChannels
    }

    fun updateSelectionState() {
        val title = getString(StringIds.s_settings_favourite_channels_title)
        // For example, 3 of 10 channels flagged gives "Title (3/10)".
        setTitle("$title (${getSelectedChannels().size}/${channels.size})")
        val menuItem = menu.findItem(ResourceIds.action_select_all)
        if (menuItem != null) {
            val selectedChannels = channels.filter { !it.favourite}
            // If the selection differs from storage and is not empty, the icon is partial while
            // some channel is unflagged and unselect-all otherwise. A selection matching storage
            // shows unselect-all when anything is flagged and select-all when nothing is.
            menuItem.setIcon(
                if (isSelectionIncomplete() && getSelectedChannels().isNotEmpty()) {
                    if (selectedChannels.isNotEmpty()) {
                        DrawableIds.select_partially
                    } else {
                        if (getSelectedChannels().isNotEmpty()) {
                            DrawableIds.unselect_all
                        } else {
                            DrawableIds.select_all
                        }
                    }
                } else if (getSelectedChannels().isNotEmpty()) {
                    DrawableIds.unselect_all
                } else {
                    DrawableIds.select_all
                }
            )
        }
        // Saving is possible only when the selection differs from what is already stored.
        selectButton.isEnabled = isSelectionIncomplete()
    }

    companion object {
        /** The state the screen starts in, as the screens that open it read it. */
        @JvmField
        val defaultValue = 0
    }
}
