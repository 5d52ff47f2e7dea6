package app.resources5

import avenues.ListCallback
import avenues.ListListener
import com.alrelio.raltetro.base.data.model.Avenue
import app.home.WidgetData
import com.alrelio.tv.runSynchronizerUpdate
import com.alrelio.tv.TvMediaSynchronizer
import kotlinx.coroutines.launch

class SynchronizerCallbacks(val synchronizer: TvMediaSynchronizer) : ListCallback<Avenue>, ListListener<WidgetData<*>> {

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun showError(message: String, silent: Boolean) {
        synchronizer.clearState()
    }

    override fun onItemsLoaded(items: ArrayList<Avenue>) {
        // The safe call skips the whole load when rowsPublisher is null.
        // An empty list tracks no avenue, so the rows publish empty and the sync clears them.
        synchronizer.rowsPublisher?.startTracking(items.firstOrNull(), null)
    }

    override fun onItems(items: ArrayList<WidgetData<*>>, replace: Boolean) {
        // Only a replacing result starts a sync, and appended items are ignored.
        if (!replace) return
        synchronizer.syncJob = synchronizer.scope.launch { synchronizer.runSynchronizerUpdate(items) }
    }
}
