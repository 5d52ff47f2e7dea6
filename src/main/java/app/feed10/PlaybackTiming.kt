package app.feed10

/**
 * When and from where an item plays, in ms: the programme's [startTime] and [endTime] (wall
 * clock, for live and catch-up), its [duration], the position to start at and the offset of the
 * stream's origin from the programme start.
 */
data class PlaybackTiming(
    val contentType: ContentType,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val duration: Long = 0L,
    val startPosition: Long = 0L,
    val baseOffset: Long = 0L,
) {
    enum class ContentType { LIVE, CATCHUP, VOD, RECORDING, TRAILER }
}
