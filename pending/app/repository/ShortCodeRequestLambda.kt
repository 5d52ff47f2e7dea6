package app.repository

import com.alrelio.raltetro.auth.ShortCodeBody
import app.diamond.DiamondProviders
import app.diamond.ShortCodeService

class ShortCodeRequestLambda(
    private val repository: ShortCodeRepository,
    private val shortCodeBody: ShortCodeBody,
) {
    /**
     * Bypasses safeApiCall, so failures are thrown to the caller instead of becoming a
     * RequestResult.
     */
    suspend operator fun invoke() =
        (DiamondProviders.databaseAccess.value as ShortCodeService).postShortCode(
            url = repository.serviceUrl,
            body = shortCodeBody,
        )
}
