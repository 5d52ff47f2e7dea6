package app.tile

/**
 * The presenter a tile view holds: it binds a tile's data and loads what the tile shows, refreshes
 * its time-dependent texts, and releases its subscriptions and work when the tile is recycled.
 */
interface TilePresenter {
    fun bind(item: TileData, categoryId: String? = null, categoryTitle: String? = null)

    fun refresh()

    fun dispose()
}
