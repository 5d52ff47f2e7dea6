/*
 * Fetches location data for an asset through the provider that AppRouter.getStatus picks for the
 * request, returning Result.Error rather than throwing when the id or provider is missing.
 */
package app.tellavan

import app.metadata.MetadataSource as AssetRequest
import app.location.LocationRepository
import app.network.Result
import app.service.AppRouter

suspend fun locationMetadataFetch(request: AssetRequest): Any? {
    val assetId = request.id
        ?: return Result.Error(Exception("assetId is null"))

    val provider = AppRouter.getStatus(request)
        ?: return Result.Error(Exception("Unknown provider for $assetId"))

    return provider.fetchLocation(assetId)
}
