/*
 * Singleton that builds FeedService once, using a client from HttpClientProvider with an
 * AuthInterceptor added, plus the inherited clientBuilder.
 */
package app.feed8

import app.diamond.AuthInterceptor
import app.net.converter.PlatformApiHelper
import app.feed10.HttpClientProvider

object FeedRepository : PlatformApiHelper() {

    val service: FeedService

    init {
        val builder = HttpClientProvider.buildClient(true, true)
        builder.interceptors().add(AuthInterceptor(true))
        val client = builder.build()
        val restBuilder = clientBuilder
        restBuilder.client(client)
        // This base is used only to resolve relative URLs, since FeedService.get takes a full
        // @Url.
        restBuilder.baseUrl("https://www.google.com/")
        service = restBuilder.build().create(FeedService::class.java)
    }
}
