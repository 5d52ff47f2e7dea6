package deeplink

import android.net.Uri

/**
 * Deep link represented by a URI. The origin is read from its "origin"
 * query parameter.
 */
data class UriDeepLink(
    val uri: Uri
    ) : DeepLink() {

    /**
     * Null when the URI has no origin parameter.
     */
    override val origin: String?
        get() = uri.getQueryParameter("origin")

    /**
     * URI deep links are always tracked when opened.
     */
    override val isAnalyticsSuppressed: Boolean
        get() = false

    override fun toString(): String = "PendingDeepLink2(uri=$uri)"

}
