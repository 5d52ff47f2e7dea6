/*
 * Authenticates by calling a configured platform endpoint. It builds a request from the asset id
 * and the current feed item, fetches the response on the IO dispatcher, and turns the outcome into
 * an AuthenticateResult. A success stores the returned service address in lastToken, which
 * serviceUrl exposes as null while it is empty. Equality, hashing and text depend only on the
 * endpoint.
 */
package pelritec.auth

import androidx.lifecycle.t_2
import app.companion.PelriTecInstance
import app.events.Logger2
import app.net.converter.PlatformApiHelper
import app.network.HttpError
import app.network.Result
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.pelritec.data.PelritecError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection

class PelritecAuthDataWithEndpoint(val endpoint: PlatformApiEndpoint) : PelritecAuthData {
    /**
     * Holds the service address from the last successful response rather than the token; it stays
     * empty until then.
     */
    override var lastToken: String = ""

    /** The game service address the last token came with. */
    override val serviceUrl: String? get() = lastToken.ifEmpty { null }

    override suspend fun authenticate(
        instance: PelriTecInstance,
        item: FeedItem,
        location: FeedItemLocationAll
    ): PelritecAuthData.AuthenticateResult {
        val moshi = PlatformApiHelper.moshi
        val assetId = location.id
        // linkedMapOf keeps the two entries in insertion order.
        val map = linkedMapOf("assetId" to assetId, "currentFeedItem" to item)
        val request = PlatformApiHelper.PlatformApiUtils.buildRequest(endpoint, map, true)
        val url = request.url
        // Without a usable URL, no request is made and a failure result is returned.
        if (url == null || url.isBlank()) {
            return PelritecAuthData.AuthenticateResult(
                exception = Exception("Auth with token not supported")
            )
        }
        // Suspends while the fetch runs on the IO dispatcher.
        val result = withContext(Dispatchers.IO) { fetchEndpointAuthResponse(url, request) }
        if (result !is Result.Success<*>) {
            val e = result.exceptionOrNull()
            val logger = Logger2.instance
            logger.error(e, "Failed to retrieve token from endpoint")
            val httpError = e as? HttpError
            // -1 stands for an error that is not an HttpError.
            val statusCode = httpError?.statusCode ?: -1
            val s = httpError?.headers?.get("www-authenticate")
            // A 404 status adds the extra code 635; other statuses add none.
            val integer: Int? = if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) 635 else null
            // The www-authenticate header becomes the message when present. Example: a 401 without
            // it gives "Failed to retrieve token from endpoint (401)".
            return PelritecAuthData.AuthenticateResult(
                exception = PelritecErrorException(
                    PelritecError(
                        statusCode,
                        integer,
                        s ?: "Failed to retrieve token from endpoint ($statusCode)"
                    ),
                    e
                )
            )
        }
        val token = result.getOrNull()
        val tokenValue = token?.token
        val serviceUrl = token?.serviceUrl
        // Both the token and the service address must be non-blank; lastToken changes only on this
        // path.
        if (tokenValue != null && !tokenValue.isBlank() && serviceUrl != null && !serviceUrl.isBlank()) {
            lastToken = serviceUrl
            return PelritecAuthData.AuthenticateResult(token = tokenValue)
        }
        // A success with missing or blank fields is still reported as a failure.
        return PelritecAuthData.AuthenticateResult(
            exception = Exception("Invalid response from server")
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PelritecAuthDataWithEndpoint) {
            return false
        }
        if (endpoint != other.endpoint) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return endpoint.hashCode()
    }

    override fun toString(): String {
        return "PelritecAuthDataWithEndpoint(tokenEndpoint=" + endpoint + ")"
    }

    companion object {
        val lazyValue = lazy { t_2(3).invoke() as pelritec.api.PelritecTokenApi }
    }
}
