package pelritec.api

import com.alrelio.pelritec.network.PelritecToken
import retrofit2.Call
import retrofit2.http.GET as f_2
import retrofit2.http.HeaderMap as j_2
import retrofit2.http.Headers as k_2
import retrofit2.http.Url as y_2

interface PelritecTokenApi {

    /**
     * No fixed path is given, so the call relies on the url argument and the headers from the
     * caller.
     */
    @f_2
    @k_2("Accept: application/json")
    fun fetchToken(@y_2 url: String,
                   @j_2 headers: Map<String, String>): Call<PelritecToken>
}
