package rights

import com.alrelio.raltetro.rights.CommercialOffersResponse
import com.alrelio.raltetro.rights.DefaultRightsResponse
import com.alrelio.raltetro.rights.UserRightsResponse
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
    fun getDefaultRights(@Url url: String): Call<DefaultRightsResponse>

    @GET
    @Headers("ntgAuthTokenNeeded: alrelio")
    fun getUserRights(@Url url: String): Call<UserRightsResponse>

    @GET
    fun getCommercialOffers(@Url url: String): Call<CommercialOffersResponse>
}
