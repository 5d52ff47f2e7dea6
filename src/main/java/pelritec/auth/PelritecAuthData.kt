/*
 * Describes an authentication source. authenticate suspends while it obtains a token for a feed
 * item and its location, then reports a token or a failure in an AuthenticateResult. serviceUrl
 * and accessToken expose a service address that defaults to none.
 */
package pelritec.auth

import app.companion.PelriTecInstance
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll

interface PelritecAuthData {
    val lastToken: String

    /** The address of the game service this authentication is for, when it names one. */
    val serviceUrl: String?
        get() = null

    /** The service address the companion screen's calls go to; empty when none is named. */
    fun accessToken(): String = serviceUrl ?: ""

    suspend fun authenticate(
        instance: PelriTecInstance,
        item: FeedItem,
        location: FeedItemLocationAll
    ): PelritecAuthData.AuthenticateResult

    /**
     * Carries either a token or an exception; both default to null. Equality and hashing use both
     * fields.
     */
    class AuthenticateResult(val token: String? = null, val exception: Throwable? = null) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is PelritecAuthData.AuthenticateResult) {
                return false
            }
            if (token != other.token) {
                return false
            }
            // Throwable keeps identity equality, so two results with different exception instances
            // are not equal.
            if (exception != other.exception) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            val tokenValue = token
            // Null fields count as 0, so an empty result hashes to 0.
            val i = (tokenValue?.hashCode() ?: 0) * 31
            val exceptionValue = exception
            return i + (exceptionValue?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "AuthenticateResult(token=" + token + ", exception=" + exception + ")"
        }
    }
}
