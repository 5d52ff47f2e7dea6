package app.feed8

import annotations.Get
import annotations.HeaderMap
import annotations.Url
import com.alrelio.raltetro.base.network.FeedServiceResponse
import reactive.Result
import rest.HttpResponse

interface FeedService {
    /**
     * Each call uses the url passed in, with the given headers added.
     */
    @Get
    operator fun get(@HeaderMap headers: Map<String, String?>?, @Url url: String?): Result<HttpResponse<FeedServiceResponse>>
}
