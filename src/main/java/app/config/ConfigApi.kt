/*
 * Declares a Retrofit GET whose address and headers come from each call, returning a Call that the
 * caller can await in a coroutine.
 */
package app.config

import com.alrelio.raltetro.base.network.ServiceResponse
import com.alrelio.raltetro.home.network.ConfigResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface ConfigApi {

    @GET("")
    fun fetchConfig(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<ServiceResponse<ConfigResponse>>
}
