package events

/**
 * Bus event: a channel's data changed.
 */
class ChannelUpdateEvent
