/*
 * Authenticates against a service with a username and password and keeps the returned auth object
 * between calls. On the IO dispatcher, authenticate logs in with the credentials, or uses the
 * stored refresh token when one exists. It converts the Retrofit response into a Result and, for
 * HTTP errors, tries to parse the error body as a PelritecError. A response with a non-empty token
 * is stored. Any other outcome clears the stored auth, so the next call logs in with the
 * credentials again. lastToken reads the stored token.
 */
package pelritec.auth

import app.companion.PelriTecInstance
import app.events.Logger2 as Logger
import app.network.ErrorBody2
import app.network.HttpError
import app.network.Result
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.pelritec.data.PelritecError
import com.alrelio.pelritec.network.PelritecAuth
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.awaitResponse

data class PelritecAuthDataWithCredentials(
    override val serviceUrl: String,
    val username: String,
    val password: String
) : PelritecAuthData {

    /**
     * Declared in the class body, so it is left out of the data class's equals, hashCode and copy.
     * It stays null until the first successful authenticate and is reset to null after any
     * failure.
     */
    private var auth: PelritecAuth? = null

    /**
     * Yields an empty string when no auth is stored or the stored token is null.
     */
    override val lastToken: String
        get() = auth?.token ?: ""

    override suspend fun authenticate(
        pelriTec: PelriTecInstance,
        feedItem: FeedItem,
        feedItemLocationAll: FeedItemLocationAll
    ): PelritecAuthData.AuthenticateResult {

        val pelritecAuthLocal: Result<PelritecAuth> = withContext(Dispatchers.IO) {
            // Comes from the last successful response; it is null on the first call or after a
            // failure.
            val token = auth?.refreshToken
            // Log in with the credentials unless a refresh token is available
            val call = if (token.isNullOrEmpty()) {
                pelriTec.api.login(username, password)
            } else {
                pelriTec.api.refreshToken(token)
            }
            // Kept so that an error body can be converted with the same Retrofit instance.
            val retrofit = pelriTec.retrofit
            val result: Result<PelritecAuth> = try {
                val response = call.awaitResponse()
                val raw = response.raw()
                val code = raw.code
                val headers = raw.headers
                if (raw.isSuccessful) {
                    val body = response.body()
                    val headerMap = headers.toMultimap().mapValues { it.value.first() }
                    // A Void response has no body to check
                    if (PelritecAuth::class == Void::class) {
                        Result.Success(body, code, headerMap)
                    } else if (body == null) {
                        Result.Error(Exception("body is empty"))
                    } else {
                        Result.Success(body, code, headerMap)
                    }
                } else {
                    Result.Error(
                        HttpError(
                            raw.request.url.toString(),
                            raw.code,
                            raw.message,
                            response.errorBody(),
                            headers.toMultimap().mapValues { it.value.first() }
                        )
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.Error(e)
            }

            // Parse the error body of a failed HTTP call, ignoring parse failures
            if (result is Result.Error) {
                val error = result.exceptionOrNull()
                if (error is HttpError) {
                    error.relatedError = if (error.errorBody == null) {
                        null
                    } else {
                        // With a null skipPast, Retrofit returns the first registered converter
                        // able to read PelritecError, and that converter parses the raw error
                        // body.
                        val converter = retrofit.nextResponseBodyConverter<Any>(
                            null,
                            PelritecError::class.java,
                            arrayOf<Annotation>()
                        )
                        try {
                            converter.convert(error.errorBody as ResponseBody)
                        } catch (e: Throwable) {
                            // An error body that cannot be parsed leaves relatedError null rather
                            // than failing authentication a second time.
                            null
                        }
                    } as ErrorBody2?
                }
            }
            // This Result becomes the value of withContext and is handled on the caller's
            // dispatcher.
            result
        }

        if (pelritecAuthLocal is Result.Success<*>) {
            val authResponse = pelritecAuthLocal.getOrNull()
            val uToken = authResponse?.token
            // A 2xx response whose token is null or empty is treated as a failure, and the stale
            // auth is dropped.
            if (uToken.isNullOrEmpty()) {
                this.auth = null
                return PelritecAuthData.AuthenticateResult(
                    exception = Exception("Invalid response from server")
                )
            }

            // Storing the whole response keeps its refresh token for the next authenticate call.
            this.auth = authResponse
            return PelritecAuthData.AuthenticateResult(token = uToken)
        } else {
            // Clearing auth makes a failed refresh fall back to login next time. For example, if a
            // refresh gets a 401, auth becomes null and the following call sends the username and
            // password.
            Logger.error(pelritecAuthLocal.exceptionOrNull(), "Failed to authenticate")
            this.auth = null
            return PelritecAuthData.AuthenticateResult(
                exception = PelritecErrorException(pelritecAuthLocal)
            )
        }
    }
}
