/*
 * Declares the Retrofit calls for login, token refresh, profiles, EULA handling and play sessions;
 * login or refresh yields the auth object, and each later call takes its whole Authorization
 * header value from the caller.
 */
package pelritec.api

import com.alrelio.pelritec.data.PelritecActiveSession
import com.alrelio.pelritec.data.PelritecSession
import com.alrelio.pelritec.network.PelritecAuth
import com.alrelio.pelritec.network.PelritecEula
import com.alrelio.pelritec.network.PelritecProfile
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PelritecApi {

    /**
     * Form-encodes the credentials under the field names _username and _password; nothing is sent
     * until the returned Call is executed or enqueued.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded", "Accept: application/json")
    @POST("front/auth")
    fun login(@Field("_username") login: String,
              @Field("_password") password: String): Call<PelritecAuth>

    /**
     * Exchanges a refresh token for a new PelritecAuth, the same shape that login returns.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded", "Accept: application/json")
    @POST("front/token/refresh")
    fun refreshToken(@Field("refresh_token") refreshToken: String): Call<PelritecAuth>

    /**
     * The session id fills the file name before the .sgx extension, and the raw body is returned
     * unparsed for the caller to read.
     */
    @GET("cgx/sgx_files/json/{sessionId}.sgx")
    @Headers("Accept: application/json")
    fun getSgxFile(@Header("Authorization") authorization: String,
                   @Path("sessionId") sessionId: String): Call<ResponseBody>

    @GET("front/profiles")
    @Headers("Accept: application/json")
    fun getProfiles(@Header("Authorization") authorization: String): Call<List<PelritecProfile>>

    /**
     * The alias becomes a path segment here, while approveEula sends the same alias as a form
     * field.
     */
    @GET("front/game/eula/{alias}")
    @Headers("Accept: application/json")
    fun getEula(@Header("Authorization") authorization: String,
                @Path("alias") alias: String): Call<PelritecEula>

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded", "Accept: application/json")
    @POST("front/game/eula/approveEula")
    fun approveEula(@Header("Authorization") authorization: String,
                    @Field("alias") alias: String): Call<Void>

    /**
     * Each map entry becomes a form field, with its value sent in string form; the suppressed
     * wildcard keeps Retrofit from rejecting the generated Java parameter type.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded", "Accept: application/json")
    @POST("front/session_start")
    fun startSession(@Header("Authorization") authorization: String,
                     @retrofit2.http.FieldMap body: Map<String, @JvmSuppressWildcards Any>): Call<PelritecSession>

    /**
     * Stopping and querying use the same profile uid, sent as a form field here and as a query
     * parameter by getActiveSession.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded", "Accept: application/json")
    @POST("front/session_stop")
    fun stopSession(@Header("Authorization") authorization: String,
                    @Field("profileUid") profileId: String): Call<Void>

    @GET("front/session")
    @Headers("Accept: application/json")
    fun getActiveSession(@Header("Authorization") authorization: String,
                         @Query("profileUid") profileId: String): Call<PelritecActiveSession>

}
