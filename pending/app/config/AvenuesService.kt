package app.config

import app.feed10.HttpClientProvider
import app.net.converter.PlatformApiHelper

object AvenuesService : PlatformApiHelper() {

    val api: AvenuesApi = retrofitBuilder
        .client(HttpClientProvider.buildClient(httpCache = true, fastFail = true).build())
        .baseUrl("https://www.google.com/")
        .build()
        .create(AvenuesApi::class.java)
}
