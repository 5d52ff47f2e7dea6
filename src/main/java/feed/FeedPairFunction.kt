/*
 * RxJava mapping step that takes a list of feed items and returns them scored by
 * LocalFeedRepository against the held repository and feed.
 */
package feed

import com.alrelio.raltetro.base.data.model.LocalFeed
import com.alrelio.raltetro.base.data.model.FeedItem
import io.reactivex.rxjava3.functions.Function
import app.feed7.LocalFeedRepository

class FeedPairFunction(
    val first: Any?,
    val second: Any?,
) : Function<Any, Any> {

    constructor(first: Any?) : this(first, Thread.currentThread())

    override fun apply(value: Any): Any {

        // A value that is not a List throws ClassCastException here.
        val feedItems = value as List<*>

        @Suppress("UNCHECKED_CAST")
        return LocalFeedRepository.applyScoringToFeed(first as LocalFeedRepository, second as LocalFeed, feedItems as List<FeedItem>, null)

    }
}
