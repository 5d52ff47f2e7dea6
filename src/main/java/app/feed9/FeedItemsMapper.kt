/*
 * Maps a Retrofit response to its body's feed items, passes a non-null list to refreshItems, and
 * returns an empty list when the body or its items are null.
 */
package app.feed9

import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.refreshItems
import raltetro.feed.FeedItemsProvider
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response

object FeedItemsMapper : Function<Response<out FeedItemsProvider>, List<FeedItem>> {
  override fun apply(response: Response<out FeedItemsProvider>): List<FeedItem> {
    val items: List<FeedItem>? = response.body()
      ?.feedItems
    items?.let { refreshItems(it) }
    return items ?: emptyList()
  }
}
