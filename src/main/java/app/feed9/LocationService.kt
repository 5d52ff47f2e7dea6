package app.feed9

import com.alrelio.raltetro.base.network.FeedServiceResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

/** The locations endpoints of the catalogue: the full URL and the signed headers come with each call. */
interface LocationService {
    @GET
    fun getLocations(@HeaderMap headers: Map<String, String>, @Url url: String?): Observable<Response<FeedServiceResponse>>
}
