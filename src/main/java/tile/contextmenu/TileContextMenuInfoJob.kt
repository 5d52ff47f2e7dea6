/*
 * Gathers data for a tile's context menu and hands it to the popup handler on the main thread.
 * Three lookups run concurrently in the receiver scope: item locations, episode locations and
 * program metadata. awaitAll waits for all three, then showContextMenu unpacks the results by
 * position and builds a TileContextMenuInfo.
 */
package tile.contextmenu

import android.content.Context
import app.metadata.singleFetch
import app.resources5.PopupMenuHandler
import card.PerAssetLocations
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.PlaybackUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.tileContextMenuInfoJob(
    feedItemLocationContext: FeedItemLocationContext,
    onComplete: PopupMenuHandler,
    context: Context,
    scope: CoroutineScope,
    playerUri: PlaybackUrl?,
    canPlayPreview: Boolean,
    addToWatchListVisible: Boolean,
    onDismiss: () -> Unit
): Unit = with(feedItemLocationContext) {
    val item = feedItem
    val episodeData = item.seriesData
    // Both location lookups run only when locationRef is an empty group; otherwise they yield
    // null, which reaches the menu as null locations.
    val childs = listOf(
        async { if (locationRef.isEmptyGroup()) PerAssetLocations.fetchLocations(item) else null },
        async { if (locationRef.isEmptyGroup()) PerAssetLocations.fetchLocationsForAsset(episodeData) else null },
        async {
            (episodeData ?: item)?.run {
                withContext(Dispatchers.IO) { singleFetch(this@run)
                }
            }
        })

    // awaitAll rethrows the first child failure, so in that case no menu is shown.
    val list = childs.awaitAll()
    showContextMenu(
        list,
        feedItemLocationContext,
        onComplete,
        context,
        scope,
        playerUri,
        canPlayPreview,
        addToWatchListVisible,
        onDismiss
    )
}

private suspend fun showContextMenu(
    list: List<Any?>,
    feedItemLocationContext: FeedItemLocationContext,
    onComplete: PopupMenuHandler,
    context: Context,
    scope: CoroutineScope,
    playerUri: PlaybackUrl?,
    canPlayPreview: Boolean,
    addToWatchListVisible: Boolean,
    onDismiss: () -> Unit
) {
    // Destructuring relies on the list order matching the async order above: item locations,
    // episode locations, then metadata.
    val (itemLocations, episodeLocations, metadata) = list

    withContext(Dispatchers.Main) {
        onComplete(
            TileContextMenuInfo(
                context = context,
                fromEpg = canPlayPreview,
                scope = scope,
                itemLocation = feedItemLocationContext,
                locations = itemLocations as List<Location>?,
                fromEpgLoad = addToWatchListVisible,
                secondaryLocations = episodeLocations as List<Location>?,
                program = metadata as MetadataProgram?,
                url = playerUri,
                onComplete = onDismiss
            )
        )
    }
}
