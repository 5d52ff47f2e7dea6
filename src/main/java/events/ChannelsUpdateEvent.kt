package events

/**
 * Bus event: the channels were loaded or reloaded. A DMS channel-list request also resumes its
 * caller with it, as its successful result.
 */
class ChannelsUpdateEvent : ErrorResult(true)
