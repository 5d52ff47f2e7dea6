package channellist

import app.recycler.BaseItemAdapter
import app.resources11.LayoutIds
import com.alrelio.raltetro.base.data.model.Channel

/** The channel list's column of channel logos, one ChannelListChannelLogoView a channel. */
class ChannelAdapter : BaseItemAdapter<Channel>(LayoutIds.channel_list_channel_logo) {
    init {
        setHasStableIds(true)
    }
}
