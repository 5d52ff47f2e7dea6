/*
 * View model for the recordings list backed by NpvrManager. On creation it starts one load and
 * registers with the default EventBus. Each NpvrRecordingsChangedEvent, and each createDataSource
 * call after NpvrManager is refreshed on the IO dispatcher, copies the manager's three lists under
 * its lock, builds list items with RecordingListLoader and publishes them to itemsState along with
 * the manager's quota figures. Clicking a checkable series item posts a navigation event to the
 * details screen. The companion's findItem searches a FeedItem tree for an item whose location
 * matches.
 */
package app.vellaro

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.Event
import app.vellaro.tasks.NpvrManager
import com.alrelio.raltetro.npvr.network.ScheduledRecordingInfo
import app.vellaro.tasks.NpvrRecordingsChangedEvent
import app.network.LoadResult
import app.events.Logger2
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.npvr.model.Item
import com.alrelio.raltetro.npvr.model.QuotaData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NpvrViewModel(application: Application) : RecordingListViewModel(application) {

    val quotaLiveData = MutableLiveData<LoadResult<QuotaData>>()
    /**
     * The same object as quotaLiveData, so a value set through either is seen through both.
     */
    val quotaLiveDataAlias: MutableLiveData<LoadResult<QuotaData>> = quotaLiveData

    /** The series details to open; NpvrFragmentMain navigates on each. */
    val navigationEvent = MutableLiveData<Event<NpvrFragmentMainToDetailsAction>>()

    init {
        // Starts the first load as soon as the view model exists; the returned Job is not kept.
        createDataSource(true)
        val eventBus = EventBus.getDefault()
        // EventBus rejects registering the same subscriber twice, so registration happens only
        // when it has not already been done.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    override fun onCleared() {
        super.onCleared()
        val eventBus = EventBus.getDefault()
        // Unregistering here keeps the bus from delivering events to a cleared view model.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread through a queue, so the poster is not blocked by
     * this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNpvrRecordingsChanged(event: NpvrRecordingsChangedEvent) {
        viewModelScope.launch(Dispatchers.Main) {
            val scheduledRecordings: List<ScheduledRecordingInfo>
            val recordingItems: List<FeedItem>
            val futureRecordingItems: List<FeedItem>
            // Copy the manager's lists while holding its lock
            synchronized(NpvrManager.lock) {
                scheduledRecordings = ArrayList(NpvrManager.scheduledRecordings)
                recordingItems = ArrayList(NpvrManager.recordingItems)
                futureRecordingItems = ArrayList(NpvrManager.futureRecordingItems)
            }
            // coroutineScope lets doStuff start child coroutines and waits for all of them; a
            // failure in any one is caught below.
            val data = try { coroutineScope {
                return@coroutineScope RecordingListLoader(
                    recordings = scheduledRecordings,
                    viewModel = this@NpvrViewModel,
                    recordedItems = recordingItems,
                    futureItems = futureRecordingItems
                ).doStuff(this)
            } } catch (e: Exception) {
                Logger2.instance.log(e)
                // On failure nothing is published, so the list and quota keep their previous
                // values.
                return@launch
            }
            // Null entries from the loader are dropped before publishing.
            itemsState.value = LoadResult.Success(data.filterNotNull())
            // The quota figures are read straight from NpvrManager, outside the lock.
            quotaLiveData.value =
                LoadResult.Success(
                    data = QuotaData(
                        NpvrManager.recordedDuration,
                        NpvrManager.scheduledDuration,
                        NpvrManager.remainingDuration,
                        NpvrManager.quotaDuration
                    )
                )
        }
    }

    override fun createDataSource(refresh: Boolean): Job {
        return viewModelScope.launch(Dispatchers.Main) {

            // Loading is published before the refresh, so observers see it while the IO work runs.
            itemsState.value = LoadResult.Loading()
            try {

                // The refresh runs on the IO dispatcher; its lists are then read back on Main.
                withContext(Dispatchers.IO) {
                    NpvrManager.refreshRecordingData()
                }

                // This runs inside the launched coroutine, so the returned Job completes only
                // after the results are published, and exceptions here reach the surrounding
                // try.
                withContext(Dispatchers.Main) {
                    val scheduledRecordings: List<ScheduledRecordingInfo>
                    val recordingItems: List<FeedItem>
                    val futureRecordingItems: List<FeedItem>
                    // Copy the manager's lists while holding its lock
                    synchronized(NpvrManager.lock) {
                        scheduledRecordings = ArrayList(NpvrManager.scheduledRecordings)
                        recordingItems = ArrayList(NpvrManager.recordingItems)
                        futureRecordingItems = ArrayList(NpvrManager.futureRecordingItems)
                    }
                    val data = coroutineScope {
                        return@coroutineScope RecordingListLoader(
                            recordings = scheduledRecordings,
                            viewModel = this@NpvrViewModel,
                            recordedItems = recordingItems,
                            futureItems = futureRecordingItems
                        ).doStuff(this)
                    }
                    itemsState.value = LoadResult.Success(data.filterNotNull())
                    quotaLiveData.value =
                        LoadResult.Success(
                            data = QuotaData(
                                NpvrManager.recordedDuration,
                                NpvrManager.scheduledDuration,
                                NpvrManager.remainingDuration,
                                NpvrManager.quotaDuration
                            )
                        )
                }

            } catch (e: Exception) {
                // Any failure in the refresh or the build is only logged, and itemsState stays
                // Loading unless another update publishes.
                Logger2.instance.log(e)
            }

        }
    }

    override fun onItemClick(item: Item) {
        // Only checkable series items navigate; other clicks do nothing here.
        if (item.kind == Item.Companion.Kind.SERIES && item.checkable) {
            val event = Event(
                NpvrFragmentMainToDetailsAction(
                    title = item.title?.toString().orEmpty(),
                    item = item
                )
            )
            navigationEvent.value = event
        }
    }

    companion object {

        const val START_INDEX: Int = 0

        /**
         * Depth-first search. If feedItem's elements list is not null, each child is searched in
         * order and the first hit is returned; this feedItem's own locations are then never
         * checked, even when the list is empty. Only when elements is null are the locations
         * tested with predicate(itemId, location), returning feedItem on any match. Example: a
         * parent whose children are A and B, where only B has a matching location, returns B.
         */
        fun findItem(
            predicate: (String?, FeedItemLocationAll?) -> Boolean,
            itemId: String?,
            feedItem: FeedItem?
        ): FeedItem? {
            feedItem?.elements?.run {
                forEach {
                    val result = findItem(predicate, itemId, it)
                    if (result != null) {
                        return result
                    }
                }
            } ?: feedItem?.locations?.run {
                if (any { predicate(itemId, it) }) {
                    return feedItem
                }
            }
            return null
        }
    }

}
