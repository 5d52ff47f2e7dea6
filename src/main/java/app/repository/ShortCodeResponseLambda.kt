/*
 * Fetches the response for a short code, sending the code's auth value as a Bearer header. The URL
 * is serviceUrl followed directly by "response/" and the code, so serviceUrl must end in a slash;
 * for example, code AB12 gives a URL ending in response/AB12.
 */
package app.repository

import com.alrelio.raltetro.auth.ShortCodeData
import app.diamond.DiamondProviders
import app.diamond.ShortCodeService
import app.repository.ShortCodeService as ShortCodeRepository
import com.alrelio.raltetro.auth.ShortCodeResponseData
import retrofit2.Response

class ShortCodeResponseLambda(
    private val repository: ShortCodeRepository,
    private val shortCodeData: ShortCodeData,
) : suspend () -> Response<ShortCodeResponseData> {
    override suspend fun invoke() =
        (DiamondProviders.databaseAccess.value as ShortCodeService).fetchShortCode(
            url = "${repository.serviceUrl}response/${shortCodeData.shortCode}",
            bearer = "Bearer ${shortCodeData.auth}"
        )
}
