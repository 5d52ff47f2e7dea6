/*
 * Builds a SeriesCardService once, on first access, backed by HttpClientProvider's client; callers
 * supply each request's URL through the service's @Url parameter.
 */
package seriescard

import app.net.converter.PlatformApiHelper
import app.feed10.HttpClientProvider

object SeriesCardClient : PlatformApiHelper() {

    val service: SeriesCardService

    init {
        val httpClient = HttpClientProvider.buildClient(true, true).build()

        service = clientBuilder
            .client(httpClient)
            .baseUrl("https://www.google.com/")
            .build()
            .create(SeriesCardService::class.java)
    }

}
