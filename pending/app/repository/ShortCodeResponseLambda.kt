package app.repository

import com.alrelio.raltetro.auth.ShortCodeData
import app.diamond.DiamondProviders
import app.diamond.ShortCodeService

class ShortCodeResponseLambda(
    private val repository: ShortCodeRepository,
    private val shortCodeData: ShortCodeData,
) {
    /**
     * serviceUrl is joined with no separator, so it must end with a slash: base/ plus code 42
     * gives base/response/42.
     */
    suspend operator fun invoke() =
        (DiamondProviders.databaseAccess.value as ShortCodeService).fetchShortCode(
            url = "${repository.serviceUrl}response/${shortCodeData.shortCode}",
            auth = "Bearer ${shortCodeData.auth}"
        )
}
