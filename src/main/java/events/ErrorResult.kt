package events

/**
 * Outcome of a start-up request (configuration, DMS settings, endpoints, channel list), also
 * posted on the bus. On failure [message], [code] and [throwable] tell why.
 */
open class ErrorResult(
    val success: Boolean,
    val message: String? = null,
    val code: String? = null,
    val throwable: Throwable? = null,
)
