/*
 * Service response whose result wraps an optional list of feed items read from the "feed" key;
 * getFeedItems returns that list, or null when result is null.
 */
package com.alrelio.raltetro.base.network

import com.alrelio.raltetro.base.data.model.FeedItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import raltetro.feed.FeedItemsProvider

@JsonClass(generateAdapter = true)
class FeedServiceResponse : ServiceResponse<FeedServiceResponse.Feed>(), FeedItemsProvider {

    @JsonClass(generateAdapter = true)
    data class Feed(
        @Json(name = "feed") val feedItems: List<FeedItem>? = null
    )

    override fun getFeedItems() = result?.feedItems
}
