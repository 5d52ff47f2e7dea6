/*
 * A tile context menu action with no locations, so the inherited location is null. It answers
 * false to every state flag it overrides, and null for badge text, subtitle, state and tile view.
 * Both flows are read-only views of a MutableStateFlow that holds null and is never written, so
 * they keep that value. destroy does nothing.
 */
package tile.contextmenu

import android.content.Context
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class EmptyTileContextMenuAction(feedItemLocationContext: FeedItemLocationContext) :
    TileContextMenuAction(feedItemLocationContext, null) {

    /**
     * Created once, so getTileView returns the same flow instance on each call.
     */
    val tileState: StateFlow<Any?> = MutableStateFlow<Any?>(null).asStateFlow()

    override fun isExpired() = false
    override fun isHighlighted() = false
    override fun isNew() = false
    override fun isLocked() = false
    override fun isSelectable() = false
    override val state: StateFlow<CharSequence?> = MutableStateFlow<CharSequence?>(null).asStateFlow()

    override fun getTileView(): StateFlow<Any?> {
        return tileState
    }

    override fun destroy() {
    }

    override fun getBadgeText(context: Context): CharSequence? {
        return null
    }

    override fun getSubtitle(context: Context): CharSequence? {
        return null
    }
}
