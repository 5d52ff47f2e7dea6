/*
 * Suspending wrapper that resolves this tile's content item.
 */
package app.resources7

import app.tile.TileData

suspend fun TileData.playableCatchupCoroutine()=resolveContentItem()
