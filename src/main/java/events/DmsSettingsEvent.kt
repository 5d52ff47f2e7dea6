package events

/**
 * Result of a DMS settings request; [changed] tells whether the settings differ from the stored
 * ones.
 */
class DmsSettingsEvent(
    success: Boolean,
    val changed: Boolean = false,
    message: String? = null,
    throwable: Throwable? = null,
    code: String? = null,
) : ErrorResult(success, message, code, throwable)
