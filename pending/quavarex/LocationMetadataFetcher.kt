package quavarex

import app.location.LocationRepository
import app.network.Result

object LocationMetadataFetcher {

    /**
     * Resolves the provider for [contentId] and fetches the location of its asset from it.
     */
    suspend fun fetchMetadata(contentId: String): Result<LocationStatus>? {
        // A missing assetId or an unresolved provider yields Result.Error; only fetchLocation can
        // supply anything else.
        val assetRequest = contentId.parseAssetRequest()

        val assetId = assetRequest.assetId ?: return Result.Error(Exception("assetId is null"))

        val locationRepo =
            LocationRepository.getStatus(assetRequest)
                ?: return Result.Error(Exception("Unknown provider for $assetId"))

        return locationRepo.fetchLocation(assetId)
    }
}
