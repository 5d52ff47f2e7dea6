package events

/**
 * Bus event: the wish list was synchronised with the server.
 */
class WishListSyncEvent
