package events

/**
 * Result of fetching the platform endpoint catalogue.
 */
class PlatformApiEndpointsEvent(
    success: Boolean,
    message: String? = null,
    code: String? = null,
    throwable: Throwable? = null,
) : ErrorResult(success, message, code, throwable)
