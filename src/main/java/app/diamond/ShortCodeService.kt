/*
 * Retrofit interface for short codes. The GET fetches a code, passing the caller's Authorization
 * value unchanged. The POST sends a ShortCodeBody. Both take a full URL, ask for JSON and return
 * the raw Response for status checks.
 */
package app.diamond

import com.alrelio.raltetro.auth.ShortCodeBody
import com.alrelio.raltetro.auth.ShortCodeData
import com.alrelio.raltetro.auth.ShortCodeResponseData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface ShortCodeService {
    @GET
    @Headers(
        "Accept: application/json",
        "Accept-Charset: utf-8",
    )
    suspend fun fetchShortCode(
        @Url url: String,
        @Header("Authorization") bearer: String,
    ): Response<ShortCodeResponseData>

    @POST
    @Headers(
        "Accept: application/json",
        "Accept-Charset: utf-8",
    )
    suspend fun postShortCode(
        @Url url: String,
        @Body shortCodeBody: ShortCodeBody,
    ): Response<ShortCodeData>
}
