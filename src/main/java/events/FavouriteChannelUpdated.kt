/*
 * Event payload holding a single channel, compared by value.
 */
package events

import com.alrelio.raltetro.base.data.model.Channel

data class FavouriteChannelUpdated(val channel: Channel)
