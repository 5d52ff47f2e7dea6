package events

/**
 * Bus event: the network connection came up or went down.
 */
data class ConnectionStateEvent(val connected: Boolean)
