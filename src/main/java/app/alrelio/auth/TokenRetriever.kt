/*
 * Base type for token retrievers: a subclass implements retrieve, returning a token or null, and
 * reports failures through recordError, which logs them and stores an AuthStepError.
 */
package app.alrelio.auth

import app.diamond.AuthManagementProvider.AuthStepError

import com.alrelio.raltetro.auth.network.AlrelioTokenResponse

import timber.log.Timber

abstract class TokenRetriever<out T : AlrelioTokenResponse> {

    /**
     * Holds the latest recorded failure; each recordError call replaces it.
     */
    internal var error: AuthStepError? = null

    abstract fun retrieve(): T?

    protected fun AlrelioTokenRetriever.recordError(
        step: String,
        httpStatusCode: Int = -1,
        responseStatus: Int = -1,
        e: Exception? = null
    ) {
        // Negative codes are left out of the log suffix, so (401, -1) gives "
        // (httpStatusCode=401)".
        val statusString = listOfNotNull(
                if (httpStatusCode >= 0) "httpStatusCode=$httpStatusCode" else null,
                if (responseStatus >= 0) "responseStatus=$responseStatus" else null
        ).let { if (it.isEmpty()) "" else " (${it.joinToString()})" }

        Timber.e(e, "Auth token error at step $step$statusString")
        error = AuthStepError(httpStatusCode, responseStatus, step, e)
    }

}
