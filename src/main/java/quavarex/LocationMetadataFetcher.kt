package quavarex

import app.util.ChannelIdParser
import app.network.Result
import app.service.AppRouter
import com.alrelio.raltetro.base.data.model.Location

object LocationMetadataFetcher {

    /**
     * Resolves the provider for [contentId] and fetches the location of its asset from it.
     */
    suspend fun fetch(contentId: String): Result<Location>? {
        // A missing assetId or an unresolved provider yields Result.Error; only fetchLocation can
        // supply anything else.
        val assetRequest = ChannelIdParser.parse(contentId)

        val assetId = assetRequest.id ?: return Result.Error(Exception("assetId is null"))

        val locationRepo =
            AppRouter.getStatus(assetRequest)
                ?: return Result.Error(Exception("Unknown provider for $assetId"))

        return locationRepo.fetchLocation(assetId)
    }
}
