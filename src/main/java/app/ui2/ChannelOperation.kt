package app.ui2

import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.ItemIdProvider

/**
 * isFavourite is mutable and is part of the generated equals and hashCode.
 */
data class ChannelOperation(val channel: Channel, var isFavourite: Boolean) : ItemIdProvider {
    override val itemId: Long
        get() = channel.itemId

    /** The channel, as the channel settings screens and tiles name it. */
    val item: Channel get() = channel

    @set:JvmName("updateFavourite")
    var favourite: Boolean
        get() = isFavourite
        set(value) { isFavourite = value }
}
