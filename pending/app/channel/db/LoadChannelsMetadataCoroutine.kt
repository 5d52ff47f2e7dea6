package app.channel.db

import com.alrelio.raltetro.base.channel.ChannelsManager

/**
 * Returns whatever fetchChannelsMetadata produces, unchanged; source plays no part in the call.
 */
suspend fun loadChannelsMetadataCoroutine(source: String): Any? {
    return ChannelsManager.fetchChannelsMetadata()
}
