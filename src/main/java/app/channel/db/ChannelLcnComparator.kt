/*
 * Orders channel ids by ascending lcn, using the channels returned by
 * ChannelListManager.getChannelOrPlaceholder; for example, lcn 3 against 7 gives -4. A null lookup
 * result throws.
 */
package app.channel.db

import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.Channel

class ChannelLcnComparator : Comparator<String> {
    override fun compare(channel1: String, channel2: String): Int {
        val channelX: Channel = ChannelListManager.getChannelOrPlaceholder(channel1)!!
        val channelY: Channel = ChannelListManager.getChannelOrPlaceholder(channel2)!!
        return channelX.lcn - channelY.lcn
    }
}
