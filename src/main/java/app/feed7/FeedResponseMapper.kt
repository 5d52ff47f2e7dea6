package app.feed7

import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.refreshItems
import raltetro.feed.FeedItemsProvider
import retrofit2.Response

class FeedResponseMapper : io.reactivex.rxjava3.functions.Function<Response<*>, List<FeedItem>> {
    override fun apply(response: Response<*>): List<FeedItem> {
        // A null body or list yields an empty list; refreshItems runs only on a non-null list.
        return (response.body() as FeedItemsProvider?)?.feedItems?.also { refreshItems(it) } ?: emptyList()
    }
}
