/*
 * Builds one Retrofit client from the inherited clientBuilder with an HttpClientProvider client
 * and exposes an AvenuesApi created from it.
 */
package app.config

import app.feed10.HttpClientProvider
import app.net.converter.PlatformApiHelper

object AvenuesService : PlatformApiHelper() {

    val api: AvenuesApi = clientBuilder
        .client(HttpClientProvider.buildClient(true, true).build())
        .baseUrl("https://www.google.com/")
        .build()
        .create(AvenuesApi::class.java)
}
