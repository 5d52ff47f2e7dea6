package events

/**
 * Bus event: the VOD favourites changed.
 */
class VodFavoriteListChangedEvent
