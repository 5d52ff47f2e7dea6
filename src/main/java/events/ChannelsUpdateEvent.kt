package events

/**
 * Bus event: the channels were loaded or reloaded.
 */
class ChannelsUpdateEvent
