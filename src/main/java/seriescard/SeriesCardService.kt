/*
 * Declares a GET endpoint whose URL and headers are given per call, emitting the full Retrofit
 * Response, status and headers included, through an Observable.
 */
package seriescard

import com.alrelio.raltetro.seriescard.network.SeriesCardResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface SeriesCardService {

    @GET
    fun getSeriesCard(
        @Url uid: String,
        @HeaderMap headers: @JvmSuppressWildcards Map<String, String>
    ): Observable<Response<SeriesCardResponse>>
}
