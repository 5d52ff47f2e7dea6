/*
 * Retrofit GET call whose address and headers are supplied per call, emitting the Response so
 * callers can inspect status and body.
 */
package app.feed4

import com.alrelio.raltetro.base.network.FeedServiceResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response
import retrofit2.http.HeaderMap
import retrofit2.http.Url
import retrofit2.http.GET

interface FeedApi {
    @GET
    fun getFeed(
            @HeaderMap headers: Map<String, String>,
            @Url url: String
    ): Observable<Response<FeedServiceResponse?>>
}
