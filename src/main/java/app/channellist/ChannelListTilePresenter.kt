/*
 * Drives one channel tile. It holds the channel and its last resolved FeedItem, marks the tile
 * selected when it shows the current channel, and resolves metadata on the tile's coroutine scope.
 * AllChannelPresenter binds it through bindFeedItemView, reloads it through showLoading and
 * unbinds it through hideLoading. Metadata is resolved on Dispatchers.Main, and a FeedItem reaches
 * the view only when the repository returns a different instance.
 */
package app.channellist

import android.content.Context
import app.tile.TileMetadataPresenter
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.createItemContext
import app.feed3.FeedRepository
import app.channellist.FeedView.FeedItemView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A tile which represents an item in a list of channels. */
class ChannelListTilePresenter(context: Context) : TileMetadataPresenter<FeedItemView>(context), PlayerScreen
{
    var channel: Channel? = null
    var feedItem: FeedItem? = null
    // Set only through scrollToPosition and passed on to resolveMetadata; the tile can be shown as
    // selected only at position 1.
    private var position = 0
    var presenter: AllChannelPresenter? = null

    override fun getTitle() = channel?.id

    override fun scrollToPosition(position: Int) {
        this.position = position
    }

    override fun isSeries() = false

    // Selects only when position is 1 and channelId equals the current channel's id. Position 1
    // with c1 and current c1 selects; position 0, or a null current channel, deselects.
    fun updatePlaybackState(channelId: String?, currentChannel: Channel?) {
        if (isViewAttached) {
            view?.apply {
                setSelected(position == 1 && currentChannel != null && channelId == currentChannel.id)
            }
        }
    }

    override fun bindFeedItemView(presenter: AllChannelPresenter) {
        this.presenter = presenter
        channel?.id?.let {
            updatePlaybackState(it, presenter.currentChannel())
        }
    }

    override fun bindView(view: FeedItemView) {
        super.bindView(view)
    }

    // Rebinds the channel together with the last FeedItem, which may be null.
    override fun onRetry() {
        if (isViewAttached) {
            channel?.let {
                view?.bindChannelItem(it, feedItem)
            }
        }
    }

    override fun showLoading() {
        val currentChannel = channel
        val itemId = currentChannel?.id

        // With no channel id, clears the view and loads empty metadata instead of resolving
        // anything.
        if (itemId == null) {
            if (isViewAttached) {
                view?.clear()
            }

            loadMetadata(null, null, null, true, false, false)
            return
        }

        updatePlaybackState(itemId, presenter?.currentChannel())

        coroutineScope.launch(Dispatchers.Main) {
            try {
                // The previous item is kept so that an unchanged result can be detected. feedItem
                // is overwritten even when resolution returns null.
                val prevJob = feedItem
                val metadata = FeedRepository.resolveMetadata(currentChannel, position, prevJob)
                feedItem = metadata

                // Compares by identity: if resolveMetadata returns the object it already had, or
                // null, the tile only shows progress instead of reloading.
                if (metadata != null && prevJob !== metadata) {
                    loadMetadata(metadata, null, null, true, false, false)
                } else {
                    showProgress()
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops. Other exceptions go to
                // timber.log.Timber.Forest.f and do not propagate.
                throw e
            } catch (e: Exception) {
                timber.log.Timber.Forest.e(e, "Failed to get metadata for $itemId")
            }
        }
    }

    override fun refreshPlaybackState() {
        // With no FeedItem, the tile is updated as having no series data and no location.
        val hasData = feedItem?.hasSeriesData() ?: false
        val location = feedItem?.findPrimaryLocation()
        updateTileView(hasData, location)
    }

    override fun hideLoading() {
        // Only drops the back-reference to AllChannelPresenter. Later showLoading calls then pass
        // a null current channel, so the tile is not selected.
        presenter?.let {
            presenter = null
        }
    }

    override fun reloadCurrentTile() {
        // With no FeedItem, applyTileState receives null.
        val data = feedItem?.let { createItemContext(null, it) }
        applyTileState(data)
    }
}

/**
 * Fetched anew on every access rather than stored.
 */
private val ChannelListTilePresenter.coroutineScope
    get() = getCoroutineScope()
