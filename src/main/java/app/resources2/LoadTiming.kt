package app.resources2

/** Times (elapsed realtime, ms) and size of one load: request sent, response started, body read. */
data class LoadTiming(
    val requestStartMs: Long,
    val responseStartMs: Long,
    val endMs: Long,
    val bytes: Long,
)
