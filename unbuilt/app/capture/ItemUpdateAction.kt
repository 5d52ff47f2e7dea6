/*
 * Callback that ignores items whose key matches the state filter; for all other items it records
 * the change with the capture and then signals its updates.
 */
package app.capture

import app.resources6.PlayerState
import com.alrelio.raltetro.base.data.model.ContentItem

class ItemUpdateAction(
    private val state: PlayerState,
    private val capture: ContentCapture
) :
    Function2<Int, ContentItem, Unit> {
    override fun invoke(id: Int, item: ContentItem) {
        if (state.filter.matches(item.key)) return
        capture.onItemChanged(id, item)
        capture.updates.tryEmit(Unit)
    }
}
