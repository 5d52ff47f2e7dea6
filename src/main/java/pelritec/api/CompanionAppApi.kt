/*
 * Declares the Retrofit endpoints that push TV data to a companion app and read its capabilities,
 * both addressed by the TV code.
 */
package pelritec.api

import com.alrelio.pelritec.network.CompanionAppCapabilities
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface CompanionAppApi {

    /**
     * The response body is discarded, so only the HTTP status shows success.
     */
    @POST("{tvCode}")
    @Headers("Accept: application/json")
    fun postTvData(@Path("tvCode") tvCode: String, @Body data: okhttp3.RequestBody): Call<Void>

    @GET("{tvCode}")
    @Headers("Accept: application/json")
    fun getCapabilities(@Path("tvCode") tvCode: String): Call<CompanionAppCapabilities>
}
