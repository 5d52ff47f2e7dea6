/*
 * Singleton that builds a Retrofit FeedApi over an authenticated HTTP client once, on first use of
 * the object, and pulls the feed item list out of a feed response, returning null for a null
 * response.
 */
package app.feed4

import app.feed.FeedItemsExtractor
import app.diamond.AuthInterceptor
import app.feed10.HttpClientProvider
import app.net.converter.PlatformApiHelper
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.network.FeedServiceResponse

object FeedClient : PlatformApiHelper(), FeedItemsExtractor<FeedServiceResponse?> {
    override fun extractItems(model: FeedServiceResponse?): List<FeedItem>? {
        val serviceResponse: FeedServiceResponse? = model
        return if (serviceResponse != null) serviceResponse.feedItems else null
    }

    val api: FeedApi

    init {
        val httpClient = HttpClientProvider.buildClient(true, true).addInterceptor(AuthInterceptor(true)).build()
        // Retrofit needs a base URL to build, but an absolute @Url passed to getFeed replaces it.
        val retrofit = clientBuilder
                .client(httpClient)
                .baseUrl("https://www.google.com/")
                .build()
        api = retrofit.create(FeedApi::class.java)
    }
}
