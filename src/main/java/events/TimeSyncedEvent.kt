package events

/**
 * Bus event: the device clock changed or was synchronised.
 */
class TimeSyncedEvent
