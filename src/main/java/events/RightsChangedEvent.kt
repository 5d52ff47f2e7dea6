package events

/**
 * Bus event: the user's rights changed, with the count of rights loaded.
 */
data class RightsChangedEvent(val count: Int)
