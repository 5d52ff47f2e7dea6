package app.alrelio.auth

import com.alrelio.raltetro.auth.network.AlrelioTokenChallengeRequest
import com.alrelio.raltetro.auth.network.AlrelioTokenResponse
import com.alrelio.raltetro.auth.network.TokenChallengeResponse

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Endpoints used to build the access token.
 */
interface TokenApi {
    /**
     * Step 1: build the challenge.
     *
     * @param challengeRequest challenge request.
     * @return challenge response body.
     */
    @POST("authenticate")
    fun postChallenge(
        @Body challengeRequest: AlrelioTokenChallengeRequest
    ): Call<TokenChallengeResponse>

    /**
     * Step 2: Build the token.
     *
     * @param applicationId      application ID.
     * @param challenge          challenge built in step 1.
     * @param hmac               HMAC.
     * @param subscriberId       subscriber ID.
     * @param audience           audience query parameter, may be null.
     * @return token response for the given request parameters.
     */
    @GET("challenge/{applicationId}/{challenge}/{hmac}/{subscriberId}")
    fun fetchToken(
        @Path("applicationId") applicationId: String,
        @Path("challenge") challenge: String,
        @Path("hmac") hmac: String,
        @Path("subscriberId") subscriberId: String,
        @Query("audience") audience: String?
    ): Call<AlrelioTokenResponse?>
}
