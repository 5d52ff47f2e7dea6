/*
 * Event payload holding a list of channels, compared by value.
 */
package events

import com.alrelio.raltetro.base.data.model.Channel

data class DmsChannelListUpdated(val channels: List<Channel>)
