/*
 * Fetches a feed item's location by id through the provider the router returns for it; a missing
 * id or unknown provider becomes an error Result instead.
 */
package app.player2

import app.service.AppRouter
import app.location.LocationRepository
import app.network.Result
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.Location

internal suspend fun loadLocation(feedItemLocation: FeedItemLocationAll): Result<Location> {
	val assetId = feedItemLocation.id ?: return Result.Error(Exception("assetId is null"))
	val provider = AppRouter.getStatus(feedItemLocation)
		?: return Result.Error(Exception("Unknown provider for ".plus(assetId)))
	return (provider as LocationRepository).fetchLocation(assetId)
}
