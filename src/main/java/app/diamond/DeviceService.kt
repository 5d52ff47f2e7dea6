/*
 * Retrofit interface for listing, deleting and registering devices. Each call takes a full URL
 * through @Url and optional extra headers, and sends fixed JSON Accept headers. The raw Response
 * is returned, so callers check the status before using the body.
 */
package app.diamond

import com.alrelio.raltetro.auth.DevicesList
import com.alrelio.raltetro.auth.RegisterBody
import com.alrelio.raltetro.auth.RegisterResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface DeviceService {
    @GET
    @Headers(
        "Accept: application/json",
        "Accept-Charset: utf-8",
    )
    suspend fun listDevices(
        @Url url: String,
        @HeaderMap headers: Map<String, String> = emptyMap(),
    ): Response<DevicesList>

    @DELETE
    @Headers(
        "Accept: application/json",
        "Accept-Charset: utf-8",
    )
    /**
     * Response<Void> because no body is read back.
     */
    suspend fun deleteDevice(
        @Url url: String,
        @HeaderMap headers: Map<String, String> = emptyMap(),
    ): Response<Void>

    @POST
    @Headers(
        "Accept: application/json",
        "Accept-Charset: utf-8",
    )
    suspend fun registerDevice(
        @Url url: String,
        @HeaderMap headers: Map<String, String> = emptyMap(),
        @Body body: RegisterBody,
    ): Response<RegisterResponse>
}
