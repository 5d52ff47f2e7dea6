/*
 * Looks up location metadata for an asset and returns a Result.Error instead of throwing when the
 * id or its provider is missing.
 */
package app.player2

import app.network.Result
import app.service.AppRouter
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.locationMetadataCoroutine(
    location: FeedItemLocationAll?
) = run {
    val assetId = location?.id

    if (location == null || assetId == null) {

        Result.Error(java.lang.Exception("assetId is null"))

    } else {

        val pvrRepository = AppRouter.getStatus(location)
        // A null from AppRouter.getStatus ends in the Unknown provider error, and no fetch is
        // made.
        if (pvrRepository == null) {
            Result.Error(java.lang.Exception("Unknown provider for $assetId"))
        } else {
            pvrRepository.fetchLocation(assetId)
        }
    }
}
