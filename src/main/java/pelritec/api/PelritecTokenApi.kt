/*
 * Fetches a token from a full URL chosen at runtime, with headers built by the caller.
 */
package pelritec.api

import com.alrelio.pelritec.network.PelritecToken
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Url

interface PelritecTokenApi {

    @GET
    @Headers("Accept: application/json")
    fun fetchToken(@Url url: String,
                   @HeaderMap headers: Map<String, String>): Call<PelritecToken>
}
