/*
 * Gathers everything the metadata screen needs for one item and pushes it to the presenter. Three
 * concurrent child loads run in the caller's scope, and their results are pulled back out of the
 * awaited list by position.
 */
package app.metadata2

import app.service.AppRouter
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.MetadataProgram
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Loads the program metadata and both location lists in parallel, then
 * updates the presenter with the results.
 */
class MetadataUpdateLambda(
    val item: FeedItem,
    val presenter: MetadataPresenter<MetadataView.ItemView>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val feedItem = this.item
        val seriesData = feedItem.seriesData
        // The gate uses the series data when present and falls back to the item. The same flag
        // skips both location fetches, while the program load always runs.
        val isEnabled = AppRouter.isEnabled((seriesData ?: feedItem))
        // awaitAll returns results in list order and rethrows if any child fails, in which case
        // neither presenter call below runs.
        val deferredList = listOf(
            scope.async(block = ProgramLoadLambda(feedItem, seriesData)),
            scope.async(block = LocationsLoadLambda(isEnabled, feedItem)),
            scope.async(block = SecondaryLocationsLambda(isEnabled, seriesData)),
        )
        val it = deferredList.awaitAll()
        // These casts depend on the list order above: program pair, then item locations, then
        // series locations.
        val loadResult = it[0] as Pair<MetadataProgram?, MetadataProgram?>
        val locations = it[1] as List<Location>
        val purchasedLocations = it[2] as List<Location>
        // The view is updated before showMetadata receives the same current and next programs
        // together with both location lists.
        this.presenter.updateMetadataView(seriesData, feedItem, loadResult.first, loadResult.second)
        this.presenter.showMetadata(feedItem, loadResult.first, loadResult.second, locations, purchasedLocations)
    }
}
