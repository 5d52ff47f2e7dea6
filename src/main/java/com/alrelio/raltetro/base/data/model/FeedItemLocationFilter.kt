package com.alrelio.raltetro.base.data.model

/**
 * Decides which locations FeedItem.filterLocations keeps; each location is offered together with
 * its item.
 */
fun interface FeedItemLocationFilter {
    fun matches(context: FeedItemLocationContext): Boolean
}
