package app.rows

import android.view.View
import app.mvp.view.FeedView
import com.alrelio.raltetro.base.data.model.Section
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

internal class SectionHolder(view: View) : BaseItemViewHolder(view) {
    private var subscription: CoroutineScope? = null

    fun bind(section: Section) {

        // A scope from an earlier bind is cancelled before a new load starts, so only one
        // load runs at a time.
        subscription?.run { if (isActive) cancel() }
        subscription = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        (itemView as FeedView<Section>)
                .showItems(subscription!!, section)

    }

    /**
     * Runs on recycle; stops the running load and clears the loading state.
     */
    override fun refresh() {
        subscription?.apply {
            if (isActive) {
                cancel()
                (itemView as FeedView<*>).onLoadComplete()
            }
        }
    }
}
