/*
 * Presents the full channel list. It passes filtered channel lists to the attached ChannelsView
 * and keeps the visible tile presenters, whose loading it restarts when EPG data for their channel
 * changes or when playback fails. Unless skipRegistration is set, construction subscribes it to
 * FeedRepository, ChannelRepository and the default EventBus, and their callbacks drive
 * onEpgUpdated, onEpgError, onChannelsFiltered and onLoadFailed. Tiles join the list through
 * showScreen, which gives them the scope and this presenter, and leave through hideScreen. When a
 * player activity attaches, the next channel is opened; when it detaches, the previous one is.
 */
package app.channellist

import app.feed3.FeedRepository
import app.player2.PlayerViewModel
import app.resources11.StringIds2
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.channel.ChannelRepository
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.ChannelItem
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.ui.player.PlayerActivity2
import events.ChannelListFilterEvent
import presenter.BasePresenter
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AllChannelPresenter(
    val scope: CoroutineScope,
    skipRegistration: Boolean
) : BasePresenter<PlayerView2.ChannelsView>(), PlayerView2, FeedRepository.FeedListener, ChannelRepository.ChannelListener
{
    // Tiles currently shown: showScreen adds them, hideScreen removes them, and refreshTiles and
    // refreshTilesFor walk them. A tile shown twice without being hidden appears twice and reloads
    // twice.
    val tilePresenters = ArrayList<PlayerScreen>()

    init {
        if (!skipRegistration) {
            val feedListeners = FeedRepository.listeners
            synchronized(feedListeners) {
                feedListeners.add(this)
            }
            ChannelRepository.listeners.add(this)

            // EventBus rejects a second registration of the same subscriber, so registration is
            // guarded by isRegistered. Registering also needs a @Subscribe method, which
            // onChannelListFilterEvent provides.
            EventBus.getDefault().apply {
                if (!isRegistered(this@AllChannelPresenter)) {
                    register(this@AllChannelPresenter)
                }
            }
        }
    }

    override val listId: String?
        get() = "all_channel"

    // Ignores v. It refreshes the favourite channels and passes the repository's pending
    // disposable, if any, to addDisposable.
    override fun setFullscreen(v: Boolean) {
        ChannelRepository.refreshFavouriteChannels(true)
        ChannelRepository.disposable?.let { addDisposable(it) }
    }

    // Stops the tile's loading before dropping it, so refreshTiles no longer reaches it. For
    // ChannelListTilePresenter, hideLoading clears its presenter reference.
    override fun hideScreen(channelListTilePresenter: PlayerScreen) {
        channelListTilePresenter.hideLoading()
        tilePresenters.remove(channelListTilePresenter)
    }

    // For ChannelListTilePresenter the order matters: bindFeedItemView reads currentChannel from
    // this presenter to decide whether the tile is selected.
    override fun showScreen(channelListTilePresenter: PlayerScreen) {
        channelListTilePresenter.setScope(scope)
        channelListTilePresenter.bindFeedItemView(this@AllChannelPresenter)
        tilePresenters.add(channelListTilePresenter)
    }

    override fun showPlaybackError(playerViewModel: PlayerViewModel) {
        refreshTiles()
    }

    fun currentChannel() = ChannelListManager.getLastSeenChannel()

    // Matches by getTitle, which for ChannelListTilePresenter is the channel id. For example,
    // channelId "c1" reloads only tiles showing channel c1, and a null id reloads tiles that have
    // no channel.
    fun refreshTilesFor(channelId: String?) {
        for (tile in tilePresenters) {
            if (channelId == tile.getTitle()) {
                tile.showLoading()
            }
        }
    }

    fun refreshTiles() {
        for (tile in tilePresenters) {
            tile.showLoading()
        }
    }

    // The EPG id is used as a channel id when picking which tiles reload.
    override fun onEpgUpdated(epgId: String?, items: List<FeedItem>) {
        refreshTilesFor(epgId)
    }

    // On an EPG error, the same tiles reload as on success, so they try again.
    override fun onEpgError(channelEpgId: String, t: Throwable) {
        refreshTilesFor(channelEpgId)
    }

    override fun onChannelsFiltered(channelMode: Int, filteredChannels: List<Channel>) {
        showChannels(channelMode, filteredChannels)
    }

    // Records channelMode in ChannelRepository even when no view is attached; only the view update
    // waits for attachment. Mode 0 counts as unselected. The empty-favourites message appears only
    // for mode 1 with an empty list: mode 1 with [] shows it, mode 2 with [] does not.
    fun showChannels(channelMode: Int, channels: List<Channel>?) {
        ChannelRepository.channelModes = ChannelItem(channelMode)
        if (isViewAttached) {
            view?.apply {
                setSelectedChannel(channelMode, channelMode != 0)
                setChannels(channels)
                updateProgress(
                    StringIds2.s_favourite_channels_no_fav_message_title,
                    StringIds2.s_favourite_channels_no_fav_message_subtitle,
                    channelMode == 1 && channels!!.isEmpty()
                )
            }
        }
    }

    // Shows the error, then falls back to mode 0 with whatever channels were passed, so the list
    // still renders.
    override fun onLoadFailed(t: Throwable, channels: ArrayList<Channel>) {
        if (isViewAttached) {
            view?.apply {
                showError("onFilteringFailed: t= $t", false)
            }
        }

        showChannels(0, channels)
    }

    // Opens the repository's next channel in the attaching activity; nothing happens if there is
    // none.
    override fun onPlayerActivityAttached(playerActivity: PlayerActivity2) {
        ChannelRepository.getNextChannel(false)?.let {
            ChannelRepository.openChannel(
                playerActivity,
                it,
                false
            )
        }
    }

    // Opens the repository's previous channel on detach; nothing happens if there is none.
    override fun onPlayerActivityDetached(playerActivity: PlayerActivity2) {
        ChannelRepository.getPreviousChannel(false)?.let {
            ChannelRepository.openChannel(
                playerActivity,
                it,
                false
            )
        }
    }

    //
    // EVENTS
    //

    @Subscribe
    fun onChannelListFilterEvent(event: ChannelListFilterEvent) {
        throw NullPointerException()
    }
}
