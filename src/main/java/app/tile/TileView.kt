package app.tile

import app.metadata2.MetadataView
import com.alrelio.raltetro.base.data.model.Channel

/**
 * The view a tile presenter drives: on top of the item view it shows the series badge, the
 * location status hint, the watched corner and the channel logo.
 */
interface TileView : MetadataView.ItemView {
    enum class WatchStatus {
        WATCH_STATUS_NONE,
        WATCH_STATUS_NEW,
        WATCH_STATUS_WATCHED
    }

    fun setSeriesImageVisible(visible: Boolean)

    fun setStatus(status: TileStatus?)

    fun setWatchStatus(watchStatus: WatchStatus)

    fun setChannelLogo(channel: Channel?, visible: Boolean)
}
