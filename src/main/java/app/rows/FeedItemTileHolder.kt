/*
 * Binds a tile view that must implement SectionLoadView to a section and feed item, giving each
 * load its own coroutine scope on the default dispatcher.
 */
package app.rows

import android.view.View
import app.mvp.view.SectionLoadView
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.Section
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

internal class FeedItemTileHolder(view: View) : BaseItemViewHolder(view) {
    private var subscription: CoroutineScope? = null

    fun bind(section: Section, item: FeedItem) {

        // Rebinding cancels any earlier load's scope and starts loading the new section and item.
        subscription?.run { if (isActive) cancel() }
        // A SupervisorJob keeps one failed child from cancelling the other children of the load.
        subscription = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        (itemView as SectionLoadView<Section, FeedItem>)
                .showSection(subscription!!, section, item)

    }

    /**
     * Cancels a load still running and tells the view it is complete; if no bind ever ran or the
     * scope is already cancelled, nothing happens.
     */
    override fun refresh() {
        subscription?.apply {
            if(isActive) {
                cancel()
                (itemView as SectionLoadView<*, *>).onLoadComplete()
            }
        }
    }
}
