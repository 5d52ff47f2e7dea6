/*
 * Collects the item's location context and playback URL, plus the view's controller, channel and
 * title. It then runs TileSetInfoCoroutine inside coroutineScope, so the call waits for any
 * children it launches there.
 */
package app.content

import app.tile.TileData
import kotlinx.coroutines.coroutineScope

suspend fun BindPresenterCoroutine(tileView: TVCardTileView, item: TileData) {
    val epgLocationContext = item.epgLocationContext
    val playbackUrl = item.playbackUrl
    val controller = tileView.menuController
    val channel = tileView.tileData?.channel
    // Prefers originalTitle and falls back to title; null when tileData is null.
    val title = tileView.tileData?.originalTitle ?: tileView.tileData?.title
    val isInSeries = tileView.contentImageType == "series"

    coroutineScope {
        TileSetInfoCoroutine(
            channel = channel,
            locationContext = epgLocationContext,
            playbackUrl = playbackUrl,
            presenter = controller,
            subtitle = title,
            live = isInSeries
        ).run(this)
    }
}
