package events

/**
 * Result of loading the app configuration.
 */
class AppConfiguredEvent(
    success: Boolean,
    message: String? = null,
    code: String? = null,
    throwable: Throwable? = null,
) : ErrorResult(success, message, code, throwable)
