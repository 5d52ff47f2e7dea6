package app.telemetry

/**
 * Metadata about the event that will be logged.
 *
 * @property sessionId The session ID of the installation.
 * @property timestamp The timestamp at which this event occurred.
 * @property additionalCustomKeys Any other custom keys that should give more "context" to this event.
 */
data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, String>
)
