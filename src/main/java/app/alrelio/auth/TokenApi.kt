package app.alrelio.auth

import com.alrelio.raltetro.auth.network.AlrelioTokenChallengeRequest
import com.alrelio.raltetro.auth.network.AlrelioTokenResponse
import com.alrelio.raltetro.auth.network.TokenChallengeResponse

import retrofit2.Call

import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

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
    @o_2("authenticate")
    fun postChallenge(
        @a_2 challengeRequest: AlrelioTokenChallengeRequest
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
    @f_2("challenge/{applicationId}/{challenge}/{hmac}/{subscriberId}")
    fun fetchToken(
        @s_2("applicationId") applicationId: String,
        @s_2("challenge") challenge: String,
        @s_2("hmac") hmac: String,
        @s_2("subscriberId") subscriberId: String,
        @t_2("audience") audience: String?
    ): Call<AlrelioTokenResponse?>
}
