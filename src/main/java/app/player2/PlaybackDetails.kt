package app.player2

/**
 * What the TV player knows of a stream it is handed beside its URL: its kind, where to start, its
 * length, and the seek, ad-break and location bounds of its thumbnail track (ms).
 */
data class PlaybackDetails(
    val type: Type,
    val position: Long = 0L,
    val duration: Long = 0L,
    val maxSeekBack: Long = 0L,
    val adBreakMinTime: Long = 0L,
    val adBreakMaxTime: Long = 0L,
    val locationMinTime: Long = 0L,
    val locationMaxTime: Long = 0L,
) {
    enum class Type { LIVE, TRAILER, OTHER }
}
