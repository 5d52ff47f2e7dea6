/*
 * Factory function that builds a new ChannelTileBinder for the singleton holder.
 */
package app.ui2

object TileFactory : (Unit) -> ChannelTileBinder {
    override fun invoke(p0: Unit): ChannelTileBinder {
        return ChannelTileBinder()
    }
}
