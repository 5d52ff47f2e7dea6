/*
 * Converts a Retrofit response into feed items. It throws the platform API exception for a
 * non-successful status or when the extractor returns null, so both cases reach the stream as
 * errors.
 */
package epg.channel

import app.feed.FeedItemsExtractor as BaseFeedClient
import app.net.converter.PlatformApiHelper
import com.alrelio.raltetro.base.data.model.FeedItem
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response

class EpgResponseMapper<T>(private val feedClient: BaseFeedClient<T?>) : Function<Response<T>, List<FeedItem>> {

    override fun apply(
            response: Response<T>): List<FeedItem> {
        if (!response.isSuccessful) {
            throw PlatformApiHelper.PlatformApiUtils.toException(response)
        }

        // A successful response whose body the extractor returns null for is treated like an HTTP
        // failure.
        val feedItems: List<FeedItem> = feedClient.extractItems(response.body())
                ?: throw PlatformApiHelper.PlatformApiUtils.toException(response)

        return feedItems
    }

}
