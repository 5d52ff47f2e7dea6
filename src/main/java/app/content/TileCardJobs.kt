package app.content

import app.tile.TileData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The long press of a TV tile: its context menu is built and shown (LongClickHandler starts it). */
@Suppress("UNUSED_PARAMETER")
class LongClickJob(private val tile: TVCardTileView, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BindMenuCoroutine(tile)
    }
}

/** A tick of the tile's refresh timer (RefreshTimerTask): the tile's texts are brought up to date. */
@Suppress("UNUSED_PARAMETER")
class TimerRefreshJob(private val tile: TVCardTileView, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = TVCardTileView.refreshFavorite(tile)
}

/**
 * Runs once the tile's metadata is loaded (LaunchAction): the tile's menu presenter takes the item
 * and pushes the tile's actions and location lists to it.
 */
@Suppress("UNUSED_PARAMETER")
class PresenterRefreshJob(private val tile: TVCardTileView, private val tileData: TileData, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val presenter = tile.menuController
        presenter.view = tile
        presenter.feedSelection = tileData.epgLocationContext ?: tileData.originalLocationContext
        presenter.playbackUrl = tileData.playbackUrl
        presenter.updateActions()
        presenter.updateLocationLists()
    }
}
