package pelritec.api

import com.alrelio.pelritec.data.PelritecActiveSession
import com.alrelio.pelritec.data.PelritecSession
import com.alrelio.pelritec.network.PelritecAuth
import com.alrelio.pelritec.network.PelritecEula
import com.alrelio.pelritec.network.PelritecProfile
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

interface PelritecApi {

    /**
     * The field names carry a leading underscore; keep them exactly as written.
     */
    @e_2
    @k_2("Content-Type: application/x-www-form-urlencoded", "Accept: application/json")
    @o_2("front/auth")
    fun login(@c_2("_username") login: String,
              @c_2("_password") password: String): Call<PelritecAuth>

    /**
     * Exchanges a refresh token for a new PelritecAuth, the same shape that login returns.
     */
    @e_2
    @k_2("Content-Type: application/x-www-form-urlencoded", "Accept: application/json")
    @o_2("front/token/refresh")
    fun refreshToken(@c_2("refresh_token") refreshToken: String): Call<PelritecAuth>

    /**
     * sessionId becomes the file name, with the .sgx suffix kept from the template.
     */
    @f_2("cgx/sgx_files/json/{sessionId}.sgx")
    @k_2("Accept: application/json")
    fun getSgxFile(@i_2("Authorization") authorization: String,
                   @s_2("sessionId") sessionId: String): Call<ResponseBody>

    /**
     * Every call from here on takes the Authorization value from the caller, and nothing here adds
     * a prefix to it.
     */
    @f_2("front/profiles")
    @k_2("Accept: application/json")
    fun getProfiles(@i_2("Authorization") authorization: String): Call<List<PelritecProfile>>

    @f_2("front/game/eula/{alias}")
    @k_2("Accept: application/json")
    fun getEula(@i_2("Authorization") authorization: String,
                @s_2("alias") alias: String): Call<PelritecEula>

    @e_2
    @k_2("Content-Type: application/x-www-form-urlencoded", "Accept: application/json")
    @o_2("front/game/eula/approveEula")
    fun approveEula(@i_2("Authorization") authorization: String,
                    @c_2("alias") alias: String): Call<Void>

    /**
     * JvmSuppressWildcards keeps the map value type as plain Any rather than a wildcard type when
     * seen from Java.
     */
    @e_2
    @k_2("Content-Type: application/x-www-form-urlencoded", "Accept: application/json")
    @o_2("front/session_start")
    fun startSession(@i_2("Authorization") authorization: String,
                     @retrofit2.http.FieldMap body: Map<String, @JvmSuppressWildcards Any>): Call<PelritecSession>

    /**
     * Stopping a session is keyed by profile uid, not by session id.
     */
    @e_2
    @k_2("Content-Type: application/x-www-form-urlencoded", "Accept: application/json")
    @o_2("front/session_stop")
    fun stopSession(@i_2("Authorization") authorization: String,
                    @c_2("profileUid") profileId: String): Call<Void>

    /**
     * Keyed by profile uid, like stopSession.
     */
    @f_2("front/session")
    @k_2("Accept: application/json")
    fun getActiveSession(@i_2("Authorization") authorization: String,
                         @t_2("profileUid") profileId: String): Call<PelritecActiveSession>

}
