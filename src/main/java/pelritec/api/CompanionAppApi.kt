package pelritec.api

import com.alrelio.pelritec.network.CompanionAppCapabilities
import retrofit2.Call
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2

interface CompanionAppApi {

    /**
     * Both calls ask for JSON; postTvData expects no response body, so its result is typed as
     * Void.
     */
    @o_2("{tvCode}")
    @k_2("Accept: application/json")
    fun postTvData(@s_2("tvCode") tvCode: String, @a_2 data: okhttp3.RequestBody): Call<Void>

    @f_2("{tvCode}")
    @k_2("Accept: application/json")
    fun getCapabilities(@s_2("tvCode") tvCode: String): Call<CompanionAppCapabilities>
}
