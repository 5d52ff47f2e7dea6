/*
 * Retrofit GET to a URL and headers chosen by the caller, returning the full Response so the
 * caller can inspect status and headers.
 */
package app.feed8

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url
import com.alrelio.raltetro.base.network.FeedServiceResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response

interface FeedService {
    @GET
    operator fun get(@HeaderMap headers: Map<String, String?>?, @Url url: String?): Observable<Response<FeedServiceResponse>>
}
