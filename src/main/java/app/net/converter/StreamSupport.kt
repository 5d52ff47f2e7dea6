/*
 * Holds a stream setup: settings section, default priorities and PlayReady/Widevine support flags.
 */
package app.net.converter

data class StreamSupport(
    val settingSection: String?,
    val defaultStreamPriorities: String,
    val isSupportingPlayready: Boolean,
    val isSupportingWidevine: Boolean,
)
