package media

/**
 * How a stream already picked for an item is played: as the item's trailer or as anything else.
 */
data class PlaybackOptions(val contentType: ContentType) {
    enum class ContentType { TRAILER, OTHER }
}
