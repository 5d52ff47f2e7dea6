package events

/**
 * Bus event: the channel list filter changed.
 */
class ChannelListFilterEvent
