package rights

import com.alrelio.raltetro.rights.DefaultRights
import com.alrelio.raltetro.rights.UserRights
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

/**
 * The platform's rights calls, each at the full URL the endpoint catalogue gives. The user's
 * rights need the user's token, which the marker header asks the auth interceptor for.
 */
interface RightsApi {
    @GET
    fun getDefaultRights(@Url url: String): Call<DefaultRights>

    @GET
    @Headers("ntgAuthTokenNeeded: alrelio")
    fun getUserRights(@Url url: String): Call<UserRights>

    @GET
    fun getCommercialOffers(@Url url: String): Call<Map<*, *>>
}
