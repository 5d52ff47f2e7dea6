/*
 * Calls refreshFavorite for the tile; any Exception is logged and not rethrown.
 */
package app.content

import app.events.Logger2

suspend fun RefreshTimerLaunchCoroutine(tileView: TVCardTileView) {
    try {
        TVCardTileView.refreshFavorite(tileView)
    } catch (e: Exception) {
        Logger2.e(e)
    }
}
