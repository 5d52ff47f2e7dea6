/*
 * Declares the Retrofit calls for deep links. Each takes a full URL that replaces the base URL;
 * the first always asks for JSON, the second sends whatever headers the caller passes.
 */
package app.deeplink

import com.alrelio.raltetro.deeplink.network.DeepLinkDataResponse
import com.alrelio.raltetro.deeplink.network.DeepLinkResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Url

internal interface DeepLinkApi {
    // deeplink data
    @GET
    @Headers("Accept: application/json")
    fun fetchDeepLinkData(
        @Url url: String,
    ): Call<DeepLinkDataResponse>

    @GET
    fun fetchDeepLink(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
    ): Call<DeepLinkResponse>
}
