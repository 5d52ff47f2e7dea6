/*
 * Posts a short-code body to the repository's serviceUrl as a suspend function object, so it can
 * be passed straight to safeApiCall. The repository type is imported under an alias because the
 * service interface has the same name.
 */
package app.repository

import com.alrelio.raltetro.auth.ShortCodeBody
import app.diamond.DiamondProviders
import app.diamond.ShortCodeService
import app.repository.ShortCodeService as ShortCodeRepository
import com.alrelio.raltetro.auth.ShortCodeData
import retrofit2.Response

class ShortCodeRequestLambda(
    private val repository: ShortCodeRepository,
    private val shortCodeBody: ShortCodeBody,
) : suspend () -> Response<ShortCodeData> {
    override suspend fun invoke() =
        (DiamondProviders.databaseAccess.value as ShortCodeService).postShortCode(
            url = repository.serviceUrl,
            shortCodeBody = shortCodeBody,
        )
}
