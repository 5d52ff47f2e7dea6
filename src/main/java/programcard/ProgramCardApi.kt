/*
 * Declares one Retrofit GET whose URL and headers are given per call, returning the raw Response
 * wrapped in an RxJava Observable.
 */
package programcard

import com.alrelio.raltetro.programcard.network.ProgramCardResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface ProgramCardApi {
    @GET
    fun fetchProgramCard(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Observable<Response<ProgramCardResponse>>
}
