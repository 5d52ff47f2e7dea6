/*
 * Pairs an avatar base address with an auth source as a value object, comparing, hashing and
 * printing both fields. Since PelritecAuthDataWithEndpoint compares only its endpoint, two
 * instances using the same endpoint and address are equal whatever token state they hold.
 */
package pelritec.auth

class PelritecData(avatarsBaseUrl: String, auth: PelritecAuthData) {
    val auth: PelritecAuthData
    val avatarsBaseUrl: String

    init {
        this.avatarsBaseUrl = avatarsBaseUrl
        this.auth = auth
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PelritecData) {
            return false
        }
        if (avatarsBaseUrl != other.avatarsBaseUrl) {
            return false
        }
        if (auth != other.auth) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 × the address hash plus the auth hash.
        val i = avatarsBaseUrl.hashCode() * 31
        return auth.hashCode() + i
    }

    override fun toString(): String {
        return "PelritecData(avatarsBaseUrl=" + avatarsBaseUrl + ", auth=" + auth + ")"
    }
}
