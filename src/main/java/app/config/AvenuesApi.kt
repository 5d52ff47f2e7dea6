/*
 * Declares a Retrofit GET whose full address comes from each call's url argument, with
 * caller-supplied headers, emitting the whole Response so the status code and headers stay
 * readable.
 */
package app.config

import io.reactivex.rxjava3.core.Observable
import com.alrelio.raltetro.home.network.AvenuesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface AvenuesApi {

    @GET("")
    fun fetchAvenues(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Observable<Response<AvenuesResponse>>
}
