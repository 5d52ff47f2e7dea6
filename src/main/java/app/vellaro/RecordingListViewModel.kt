/*
 * Backs a selectable list of recordings. Load state sits in itemsState, from which
 * mappedItemsState and items are derived through EmptyListMapper and ItemListMapper, and
 * createRecordingItem builds PROGRAM items from program metadata and feed locations. Selection is
 * stored on the Item objects themselves: the toggles change their checked flags, update
 * selectionTracker and repost itemsState so that observers redraw. The companion helpers flatten
 * the selected items into feed location contexts and start async NpvrManager tasks, returning
 * Deferreds for the caller to await. Subclasses supply createDataSource and may override
 * onItemClick.
 */
package app.vellaro

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.npvr.model.Item
import app.feed10.ScheduleTimeFormatter
import app.feed10.ProgramDetailsFormatter
import app.feed10.ProgramDetailsFormatter.joinNonEmpty
import app.home.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import app.network.LoadResult
import app.vellaro.tasks.NpvrManager
import app.vellaro.tasks.getRecordingId
import com.alrelio.raltetro.R.string as StringIds

@Suppress("LeakingThis")
abstract class RecordingListViewModel(application: Application) : SelectableListViewModel(application),
    // The recordings bindings register the model as an observable (updateRegistration).
    androidx.databinding.Observable by androidx.databinding.BaseObservable() {

    /**
     * Each status value is a distinct power of two. For example, "OutOfQuota" looks up 8, while a
     * name that is absent from the map looks up null.
     */
    companion object RecordingFeedUtils {
        // Recording outcome names mapped to their status flag values.
        val STATUS_LABELS = mapOf(
            "Recorded" to 1,
            "WillBeRecorded" to 2,
            "ExceededConcurrency" to 4,
            "OutOfQuota" to 8,
            "ServerError" to 16,
            "Unknown" to 32,
            "Rebroadcast" to 64,
            "OutdatedEpisode" to 128,
            "HistoryOverflow" to 256,
        )

        /**
         * The root item is never included; only the leaves below its elements are. A null item or
         * null elements gives an empty list.
         */
        fun leafFeedItems(feedItem: FeedItem?): java.util.ArrayList<FeedItem> {
            val feedItems = arrayListOf<FeedItem>()
            feedItem?.elements?.forEach { addLeafFeedItems(feedItems, it) }
            return feedItems
        }

        fun addLeafFeedItems(list: java.util.ArrayList<FeedItem>, feedItem: FeedItem?) {
            if (feedItem == null) {
                return
            }

            // A node with elements is a branch: only its children are visited and its own
            // locations are ignored.
            feedItem.elements?.let {
                it.forEach { addLeafFeedItems(list, it) }
            } ?: run {
                // A leaf yields one copy per location, further split into one copy per matching
                // scheduled recording. For example, two locations where the first has three
                // matches and the second has none give four items. A leaf with null locations adds
                // nothing.
                feedItem.locations?.forEach { location ->
                    val feedItems = location.matchingScheduledRecordings
                        ?.map {
                            feedItem.copy(
                                locations = listOf(
                                    location.copy(
                                        matchingScheduledRecordings = listOf(
                                            it,
                                        )
                                    ),
                                ),
                            )
                        }
                        ?: listOf(feedItem.copy(locations = listOf(location)))

                    list += feedItems
                }
            }
        }

        fun toLocationContexts(list: List<Item>?): List<FeedItemLocationContext> {
            if (list == null) {
                return emptyList()
            }

            // A PROGRAM contributes its own location context, if it has one. A SERIES expands its
            // recorded and future feed items into leaves and pairs each leaf with each of its
            // locations. Other kinds, such as the EMPTY placeholder, contribute nothing.
            return list.flatMap {
                when (it.kind) {
                    Item.Companion.Kind.PROGRAM -> { it.locationContext?.let { listOf(it) }.orEmpty() }
                    Item.Companion.Kind.SERIES -> {
                        (leafFeedItems(it.recordingFeedItem) + leafFeedItems(it.futureRecordingFeedItem))
                            .flatMap { f ->
                                f.locations?.map { FeedItemLocationContext(f, it) }.orEmpty()
                            }
                    }
                    else -> { emptyList<FeedItemLocationContext>() }
                }
            }
        }

        fun launchScheduledTasks(coroutineScope: CoroutineScope, selection: List<Item>?): List<Deferred<*>> {
            if (selection == null) {
                return emptyList()
            }

            val locations = toLocationContexts(selection)
            // Scheduled events are stopped whenever they have a recording id, while "recording"
            // locations are stopped only while airing now; all other locations are skipped. Each
            // async starts immediately, and its failures surface when the Deferred is awaited.
            return locations
                .mapNotNull { locationContext ->
                    val location = locationContext.locationRef
                    when (location.type) {
                        "scheduledevent" -> {
                            if (getRecordingId(location) != null) {
                                coroutineScope.async {
                                    NpvrManager.stopRecording(locationContext.feedItem, location)
                                }
                            } else {
                                null
                            }
                        }

                        "recording" -> {
                            if (getRecordingId(location) != null && ProgramDetailsFormatter.isAiringNow(location)) {
                                coroutineScope.async {
                                    NpvrManager.stopRecording(locationContext.feedItem, location)
                                }
                            } else {
                                null
                            }
                        }

                        else -> null
                    }
                }
        }

        fun launchSeriesTasks(coroutineScope: CoroutineScope, selection: List<Item>?): List<Deferred<*>> {
            if (selection == null) {
                return emptyList()
            }

            // The isRecordingScheduled check runs on the caller's thread before any task starts;
            // only items with a series id that are scheduled get a stopSeries task.
            return selection
                .mapNotNull { item ->
                    val seriesId = item.seriesId
                    if (seriesId != null) {
                        val isFuture = NpvrManager.isRecordingScheduled(seriesId, true)
                        if (isFuture) {
                            coroutineScope.async {
                                NpvrManager.stopSeries(seriesId, true)
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
        }

        fun launchRecordingTasks(coroutineScope: CoroutineScope, selection: List<Item>?): List<Deferred<*>> {
            if (selection == null) {
                return emptyList()
            }

            val locations = toLocationContexts(selection)
            return locations
                .mapNotNull { locationContext ->
                    val location = locationContext.locationRef
                    // Only recordings that are not airing now are deleted; airing ones are handled
                    // by the stop path in launchScheduledTasks.
                    if (location.type == "recording" && !ProgramDetailsFormatter.isAiringNow(location)) {
                        coroutineScope.async {
                            NpvrManager.deleteRecording(location, true)
                        }
                    } else {
                        null
                    }
                }
        }
    }

    /**
     * Holds the value the last select-all applied; each toggle flips it and sets every checkable
     * item to the new value.
     */
    var selectAllInverted = false

    abstract fun createDataSource(selectMode: Boolean): Job

    private val joinSeparator = application.getString(StringIds.join_separator)

    val itemsState = MutableLiveData<LoadResult<List<Item>>>()

    /**
     * Every post to itemsState recomputes both this and items from the same list.
     */
    val mappedItemsState = itemsState.map(EmptyListMapper())

    val items = itemsState.map(ItemListMapper())

    val outcome = MutableLiveData<Event<LoadResult<RecordingTaskResult>>>()

    val recordingResult = MutableLiveData<Event<LoadResult<RecordingTaskResult>>>()

    val seriesResult = MutableLiveData<Event<LoadResult<RecordingTaskResult>>>()

    val schedulingResult = MutableLiveData<Event<LoadResult<NpvrManager.NpvrOutcome>>>()

    fun createRecordingItem(
        id: String,
        channelId: String,
        metadata: MetadataProgram?,
        feedLocation: FeedItemLocationContext?,
        metadataFeedLocation: FeedItemLocationContext?,
        isEditModeOn: Boolean,
        preferUseTitle: Boolean?,
    ): Item {
        val title = metadata?.title
        val location = feedLocation ?: metadataFeedLocation
        val locationRef = location?.locationRef
        val applicationContext = getApplication<Application>().applicationContext
        val formatter = ScheduleTimeFormatter(
            applicationContext,
            locationRef,
            StringIds.day_format,
            StringIds.s_day_time_format,
            StringIds.s_starttime_duration_format,
        )

        // When an offset time is available, it is joined with the start time through
        // s_starttime_duration_format; otherwise the start time is shown alone.
        val time = formatter.formatOffsetTime(1, true)
            ?.let {
                applicationContext.getString(
                    StringIds.s_starttime_duration_format,
                    formatter.formatStartTime(),
                    it,
                )
            }
            ?: formatter.formatStartTime()

        val episodeLabel = metadata?.episodeOf?.label
        val subtitle = joinNonEmpty(joinSeparator, episodeLabel, title).toString()

        val channel = ChannelListManager.getChannelOrPlaceholder(channelId)
        // Only preferUseTitle == false puts the time first; true or null makes the
        // episode-and-title subtitle the main text.
        val mainText = if (preferUseTitle == false) time else subtitle
        val subText = if (preferUseTitle == false) subtitle else time
        // A missing outcome becomes "", which is not a key, so the status is null. The series
        // status is read from the first matching scheduled recording.
        val statusText = STATUS_LABELS[locationRef?.recordingOutcome.orEmpty()]
        val anyScheduled = locationRef?.matchingScheduledRecordings?.firstOrNull()
        val statusTextSeries = STATUS_LABELS[anyScheduled?.recordingOutcome.orEmpty()]
        // When the location has no used quota of its own, the quota of the first matching
        // scheduled recording is used instead, and it is passed on as millis.
        val quota = locationRef?.usedQuota
            ?: locationRef?.matchingScheduledRecordings?.firstOrNull()?.usedQuota

        return Item(
            Item.Companion.Kind.PROGRAM,
            mainText,
            subText,
            statusText,
            statusTextSeries,
            quota?.millis,
            id = id,
            channel = channel,
            checkable = isEditModeOn,
            locationContext = location,
        )
    }

    /** Stops the recording rule of series [seriesId], which deletes its recordings. */
    suspend fun deleteSeriesRecordings(seriesId: String?) = NpvrManager.stopSeries(seriesId, true)

    /**
     * Starting from false, the first call checks every checkable item and the next call unchecks
     * them all.
     */
    fun toggleSelectAll() {
        selectAllInverted = !selectAllInverted
        itemsState.value?.getOrNull()
            ?.onEach {
                if (it.checkable) {
                    it.checked = selectAllInverted
                }
            }

        selectionTracker.update()
        itemsState.postValue(itemsState.value)
    }

    /**
     * Deselecting a single item sets the flag to true and then toggles it to false, which unchecks
     * every checkable item rather than just this one.
     */
    fun setItemSelected(selected: Boolean, item: Item?) {
        if (selected) {
            if (item != null && item.checkable) {
                item.checked = true
            }
        } else {
            selectAllInverted = true
            toggleSelectAll()
        }

        if (item != null && item.checkable) {
            itemsState.postValue(itemsState.value)
        }

        // The event fires only on a change of mode; selecting while already in select mode sends
        // nothing.
        if (selected != isSelectMode()) {
            selectModeEvent.value = Event(selected)
        }
    }

    fun onItemTapped(item: Item) {
        // In select mode a tap flips the check of a checkable item and ignores any other item;
        // outside select mode it goes to onItemClick, which does nothing unless a subclass
        // overrides it.
        if (isSelectMode()) {
            if (item.checkable) {
                item.checked = !item.checked
                selectionTracker.update()
                itemsState.postValue(itemsState.value)
            }
            return
        }

        onItemClick(item)
    }

    open fun onItemClick(item: Item) {}

    fun createItemController(item: Item) = NpvrItemController(item, this)
}
