package tile.contextmenu

import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import kotlinx.coroutines.flow.StateFlow

/**
 * The properties of a tile controller, which its Kotlin implementers override as properties.
 */
interface TileControllerState {
    val locationContext: FeedItemLocationContext

    /** The label of the watch entry; null until one is known. */
    val state: StateFlow<CharSequence?>
}
