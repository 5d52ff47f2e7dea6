/*
 * Fetches a playback location for the item's location reference, using the provider AppRouter
 * reports for it, and unwraps the outcome with getOrNull.
 */
package app.resources7

import app.network.Result
import app.service.AppRouter
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext

suspend fun resolvePlaybackLocationCoroutine(
    locationContext: FeedItemLocationContext
) = (locationContext.locationRef
        ?.let { location ->
            location.id?.let { assetId ->
                AppRouter.getStatus(location)?.fetchLocation(assetId)
                    ?: Result.Error(Exception("Unknown provider for $assetId"))
            }
        } ?: Result.Error(Exception("assetId is null"))).getOrNull()
