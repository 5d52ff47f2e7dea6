package app.metadata2

import card.PerAssetLocations
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.SeriesData
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the purchased locations of a series, or returns an empty list when disabled.
 */
class SecondaryLocationsLambda(
    val isEnabled: Boolean,
    val series: SeriesData?,
) : suspend (CoroutineScope) -> List<Location> {

    override suspend fun invoke(scope: CoroutineScope): List<Location> {
        if (!this.isEnabled) {
            return emptyList()
        }
        // series may be null when the item has no series data. It is passed on unchanged.
        return PerAssetLocations.fetchLocationsForAsset(this.series)
    }
}
