package events

/**
 * Bus event: the stored channels changed.
 */
class ChannelsChangedEvent
