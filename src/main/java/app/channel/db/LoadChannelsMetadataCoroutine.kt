/*
 * Returns ChannelListManager.loadChannelsMetadata's result; the source argument is not used.
 */
package app.channel.db

import com.alrelio.raltetro.base.channel.ChannelListManager

suspend fun loadChannelsMetadataCoroutine(source: String): Any? {
    return ChannelListManager.loadChannelsMetadata()
}
