/*
 * A singleton that builds the program-card API once, on first access, with a client built with
 * cache and auth enabled. Its fixed base URL only matters for relative @Url values.
 */
package programcard

import app.feed10.HttpClientProvider
import app.net.converter.PlatformApiHelper

object ProgramCardService : PlatformApiHelper() {
    val api: ProgramCardApi

    init {
        val client = HttpClientProvider.buildClient(withCache = true, withAuth = true).build()
        clientBuilder.client(client)
        clientBuilder.baseUrl("https://www.google.com/")
        api = clientBuilder.build().create(ProgramCardApi::class.java)
    }
}
