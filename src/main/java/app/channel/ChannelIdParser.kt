package app.channel

import app.metadata.MetadataSource

/**
 * Reads a bare asset id (an image or channel id given without its item) as a metadata source of
 * the platform's own authority, the one the application registers with AppRouter.
 */
object ChannelIdParser {
    fun parse(id: String): MetadataSource = object : MetadataSource {
        override val id: String = id
        override val authorityId: String = "alrelio"
    }
}
