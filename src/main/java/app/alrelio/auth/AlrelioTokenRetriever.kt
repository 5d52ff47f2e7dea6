/*
 * Obtains an access token through a two-step challenge exchange over HTTP and returns null on any
 * failure. The constructor checks its four string inputs and builds a Retrofit TokenApi whose base
 * URL is authDevice with a trailing slash. retrieve runs requestChallenge and, only if that yields
 * a challenge, requestToken. Both steps run under one lock that every instance shares. Each
 * failure path calls recordError, which logs the failure and stores it in the inherited error
 * field, and then returns null.
 */
package app.alrelio.auth

import app.diamond.AuthUtils

import com.alrelio.raltetro.auth.network.AlrelioTokenChallengeRequest
import com.alrelio.raltetro.auth.network.AlrelioTokenResponse
import com.alrelio.raltetro.auth.network.TokenChallengeResponse

import app.feed10.HttpClientProvider

import org.json.JSONObject

import retrofit2.Retrofit

import retrofit2.converter.moshi.MoshiConverterFactory

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

/**
 * Every constructor argument except sha256 is mandatory: a null or empty value throws
 * InvalidParamException before any network setup is done.
 */
class AlrelioTokenRetriever(
    authDevice: String?,
    deviceKey: String?,
    subscriberId: String?,
    applicationId: String?,
    private val sha256: Boolean
) : TokenRetriever<AlrelioTokenResponse>() {

    private val deviceKey: String
    private val subscriberId: String
    private val applicationId: String
    private val api: TokenApi

    init {
        val url = authDevice?.let { if (it.isNotEmpty() && !it.endsWith('/')) "$it/" else it }
        if (url.isNullOrEmpty()) {
            throw AuthUtils.InvalidParamException("AlrelioTokenRetriever: Invalid authDevice URL")
        }
        if (deviceKey.isNullOrEmpty()) {
            throw AuthUtils.InvalidParamException("AlrelioTokenRetriever: Invalid deviceKey")
        }
        if (subscriberId.isNullOrEmpty()) {
            throw AuthUtils.InvalidParamException("AlrelioTokenRetriever: Invalid subscriberId")
        }
        if (applicationId.isNullOrEmpty()) {
            throw AuthUtils.InvalidParamException("AlrelioTokenRetriever: Invalid applicationId")
        }
        // The null-or-empty checks above allow smart casts, so the nullable parameters can be
        // stored in non-null fields.
        this.deviceKey = deviceKey
        this.subscriberId = subscriberId
        this.applicationId = applicationId
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.client(HttpClientProvider.buildClient(false, false).build())
        retrofitBuilder.baseUrl(HttpClientProvider.withTrailingSlash(url))
        retrofitBuilder.addConverterFactory(MoshiConverterFactory.create())
        api = retrofitBuilder.build().create(TokenApi::class.java)
    }

    override fun retrieve(): AlrelioTokenResponse? {
        // The lock lives in the companion object, so calls on different instances are serialized
        // as well.
        synchronized(lock) {
            // The token step runs only when a non-empty challenge came back; otherwise control
            // falls through to return null.
            requestChallenge()?.let { return requestToken(it) }
        }
        return null
    }

    private fun requestChallenge(): String? {
        val challengeCall = try {
            api.postChallenge(AlrelioTokenChallengeRequest(subscriberId, applicationId, null)).execute()
        } catch (e: IOException) {
            recordError("Challenge request", e = e)
            return null
        }
        val httpStatusCode = challengeCall.code()
        if (!challengeCall.isSuccessful) {
            // errorStatus stays -1 unless the error body parses as JSON with an integer "status"
            // field. For example, {"status":403} yields 403 and a step name that includes the body
            // text.
            var errorStatus = -1
            val errorString = challengeCall.errorBody()?.run {
                // Reading the error body can throw; that case is treated as having no body instead
                // of being propagated.
                try {
                    string()
                } catch (e: Exception) {
                    null
                }
            }
            val stepName = if (errorString != null) {
                errorStatus = try { JSONObject(errorString).getInt("status") } catch (e: Exception) { -1 }
                "Challenge response: $errorString"
            } else {
                "Challenge response"
            }
            recordError(stepName, httpStatusCode, errorStatus)
            return null
        }
        val challengeResponse: TokenChallengeResponse? = challengeCall.body()
        val status = challengeResponse?.status ?: -1
        val challenge: String? = challengeResponse?.challenge
        // A 2xx HTTP reply is not enough: the body must also report status 201 and carry a
        // non-empty challenge.
        return if (!challenge.isNullOrEmpty() && status == 201) {
            challenge
        } else {
            recordError("Challenge response", httpStatusCode, status)
            null
        }
    }

    private fun requestToken(challenge: String): AlrelioTokenResponse? {
        // The challenge is signed with deviceKey, and the sha256 flag is passed to
        // AuthUtils.hmacSha1 unchanged. Any of its three checked exceptions aborts the step with a
        // recorded error.
        val hmac = try {
            AuthUtils.hmacSha1(challenge, deviceKey, sha256)
        } catch (e: NoSuchAlgorithmException) {
            recordError("Token HMAC", e = e)
            return null
        } catch (e: InvalidKeyException) {
            recordError("Token HMAC", e = e)
            return null
        } catch (e: UnsupportedEncodingException) {
            recordError("Token HMAC", e = e)
            return null
        }
        val tokenCall = try {
            // The challenge and signature are sent as URL path segments, and audience is sent as
            // null.
            api.fetchToken(applicationId, challenge, hmac, subscriberId, null).execute()
        } catch (e: IOException) {
            recordError("Token request", e = e)
            return null
        }
        val httpStatusCode = tokenCall.code()
        if (!tokenCall.isSuccessful) {
            var errorStatus = -1
            val errorString = tokenCall.errorBody()?.run {
                try {
                    string()
                } catch (e: Exception) {
                    null
                }
            }
            val stepName = if (errorString != null) {
                // Same error-body handling as the challenge step, with step names that start with
                // "Token response".
                errorStatus = try { JSONObject(errorString).getInt("status") } catch (e: Exception) { -1 }
                "Token response: $errorString"
            } else {
                "Token response"
            }
            recordError(stepName, httpStatusCode, errorStatus)
            return null
        }
        val tokenResponse: AlrelioTokenResponse? = tokenCall.body()
        val status = tokenResponse?.status ?: -1
        // Success needs a non-null body that passes isTokenValid and reports status 201. A missing
        // body is recorded with status -1.
        return if (tokenResponse != null && tokenResponse.isTokenValid() && status == 201) {
            tokenResponse
        } else {
            recordError("Token response", httpStatusCode, status)
            null
        }
    }

    companion object {
        private val lock = Any()
    }
}
