/*
 * Keeps a process-wide in-memory cache of the user's network recordings and runs recording actions
 * against NpvrRepository. There are three cached lists: current recordings, future recordings and
 * scheduled recordings. Each refresh method fetches one list, swaps it in under `lock` only when
 * it differs, and reports whether it changed. The location maps are rebuilt together with their
 * item lists, so lookups by program id and start date match the last fetched feed. Create, stop
 * and delete actions call the repository and then either poll the refreshed lists
 * (waitForRecordingId, waitForRecordingOfKind) or call refreshRecordingDataFor, so the cache
 * follows the server. Results are LoadResult values whose extra holds an error code such as
 * "NPVR001".
 */
package app.vellaro.tasks

import androidx.core.content.contentValuesOf
import app.analytics.Analytics
import app.dms.session.DmsSettingsManager
import app.feed10.ProgramDetailsFormatter
import app.events.Logger2
import app.network.HttpError
import app.network.LoadResult
import app.network.Result
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.filterByType
import com.alrelio.raltetro.npvr.network.NpvrRepository
import com.alrelio.raltetro.npvr.network.ScheduledRecordingInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.EventBus
import java.util.Date
import java.net.HttpURLConnection

/**
 * Singleton state shared by every caller, so the lists and maps below are only read or written
 * inside synchronized(lock), and network calls happen outside it.
 */
object NpvrManager {

    /**
     * The code names the action that succeeded, e.g. "StopSeries", "StopSingle", "DeleteSingle",
     * or a label taken from recordingTypeLabels.
     */
    open class NpvrOutcome(val code: String?)

    /**
     * A non-fatal problem. Both wait methods return one holding "NPVR999" as the error extra when
     * they time out, and createSeriesRecording collects such issues instead of failing.
     */
    data class NpvrOutcomeIssue(val issue: String)

    /**
     * Returned by createRecording on success, pairing the recording type label with any issues
     * gathered while waiting for the new recording to appear.
     */
    class NpvrIssuesOutcome(code: String?, val outcomeIssues: List<NpvrOutcomeIssue>) : NpvrOutcome(code)

    /**
     * Maps a scheduled recording's description kind to the outcome code; a kind not listed here
     * gives a null code in createRecording.
     */
    @JvmField
    val recordingTypeLabels = mapOf(
        "Single" to "Single",
        "Series" to "Series",
        "KeepFromReplay" to "KeepFromReplay"
    )

    /**
     * Monitor for every cached list and map below. The refresh methods fetch outside it and hold
     * it only to compare and swap, so no suspend call runs while it is held.
     */
    @JvmField
    val lock = Any()

    /**
     * Replaced as a whole by refreshScheduledRecordings, never changed in place; searched by the
     * find methods and stopRecording.
     */
    @JvmField
    var scheduledRecordings: List<ScheduledRecordingInfo> = emptyList()

    /**
     * Last feed of the "future" list; list equality against a new feed decides whether a refresh
     * counts as a change.
     */
    @JvmField
    var futureRecordingItems: List<FeedItem> = emptyList()

    /**
     * Last feed of the current recordings list, also searched by seriesId in stopSeries.
     */
    @JvmField
    var recordingItems: List<FeedItem> = emptyList()

    // Durations reported with the future recordings list
    @JvmField
    var recordedDuration = 0L

    /**
     * Milliseconds from the expectedSuccess block of the future list response; like the other
     * durations, it is written outside lock.
     */
    @JvmField
    var scheduledDuration = 0L

    /**
     * Milliseconds from the expectedError block of the future list response.
     */
    @JvmField
    var remainingDuration = 0L

    /**
     * Falls back to -1 rather than 0 when the response has no maxQuota, so a missing quota can be
     * told apart from a zero one.
     */
    @JvmField
    var quotaDuration = 0L

    // Recording locations of each program, keyed by program id and then by start date
    @JvmField
    val recordingLocations = linkedMapOf<String, Map<Date, FeedItemLocationAll>?>()

    /**
     * Same shape as recordingLocations, built from futureRecordingItems; linkedMapOf keeps the
     * feed order of programs.
     */
    @JvmField
    val futureRecordingLocations = linkedMapOf<String, Map<Date, FeedItemLocationAll>?>()

    /**
     * Returns true only when the cached recordingItems were replaced. A failed fetch empties the
     * cache instead of keeping it, but reports a change only if the list had items.
     */
    suspend fun refreshCurrentRecordings(): Boolean {
        if (!isNpvrEnabled()) {
            return false
        }
        var changed = false
        val result = NpvrRepository.getRecordings("list")
        // On error the location map is cleared even when the list was already empty, so both stay
        // in step.
        if (result is Result.Error) {
            Logger2.instance.error(result.exceptionOrNull(), "Failed to refresh recordings list")
            synchronized(lock) {
                if (recordingItems.isNotEmpty()) {
                    changed = true
                    recordingItems = emptyList()
                }
                recordingLocations.clear()
            }
            return changed
        }
        // A successful response without a feed is treated as an empty list and clears the cache
        // like an error would.
        val feed = result.getOrNull()?.feed ?: emptyList()
        synchronized(lock) {
            // When the new feed equals the cached one, nothing is touched, so the map is rebuilt
            // only when the items change.
            if (recordingItems != feed) {
                changed = true
                recordingItems = feed
                recordingLocations.clear()
                // Only "program" items get an entry, keyed by id. Their locations are keyed by
                // start date, and a location without one is keyed by the time of the rebuild.
                // associateBy keeps the last location for a repeated date. For example, a program
                // with locations at 20:00 and 21:00 gives two inner entries.
                filterByType("program", feed).map { item ->
                    recordingLocations.put(
                        item.id ?: "",
                        item.locations?.associateBy { it.startDate ?: Date() } ?: emptyMap()
                    )
                }
            }
        }
        return changed
    }

    /**
     * Same flow as refreshCurrentRecordings for the "future" list, and it also updates the four
     * duration fields on every successful fetch, even when the feed is unchanged.
     */
    suspend fun refreshFutureRecordings(): Boolean {
        if (!isNpvrEnabled()) {
            return false
        }
        var changed = false
        val result = NpvrRepository.getRecordings("future")
        if (result is Result.Error) {
            Logger2.instance.error(result.exceptionOrNull(), "Failed to refresh future recordings list")
            synchronized(lock) {
                if (futureRecordingItems.isNotEmpty()) {
                    changed = true
                    futureRecordingItems = emptyList()
                }
                futureRecordingLocations.clear()
            }
            return changed
        }
        val recordingList = result.getOrNull()
        // The durations are left as they were when the fetch fails, because the error branch
        // returns before this point.
        recordedDuration = recordingList?.current?.duration?.millis ?: 0L
        scheduledDuration = recordingList?.expectedSuccess?.duration?.millis ?: 0L
        remainingDuration = recordingList?.expectedError?.duration?.millis ?: 0L
        quotaDuration = recordingList?.maxQuota?.duration?.millis ?: -1L
        val feed = recordingList?.feed ?: emptyList()
        synchronized(lock) {
            if (futureRecordingItems != feed) {
                changed = true
                futureRecordingItems = feed
                futureRecordingLocations.clear()
                filterByType("program", feed).map { item ->
                    futureRecordingLocations.put(
                        item.id ?: "",
                        item.locations?.associateBy { it.startDate ?: Date() } ?: emptyMap()
                    )
                }
            }
        }
        return changed
    }

    /**
     * Chooses between the full scheduled list and the legacy two-step fetch, then swaps the result
     * in if it differs. Either path empties the cache on error.
     */
    suspend fun refreshScheduledRecordings(): Boolean {
        if (!isNpvrEnabled()) {
            return false
        }
        var changed = false
        val npvrRepository = NpvrRepository
        // The full list is used only when the platform exposes it
        val fullListAvailable = try {
            // Only the url of the built request is checked: a null url or any exception means the
            // full list is not used.
            npvrRepository.createRequest(
                "npvr",
                contentValues = contentValuesOf("type" to "scheduled", "action" to "listFull")
            ).url != null
        } catch (e: Exception) {
            false
        }
        val list: List<ScheduledRecordingInfo>
        if (fullListAvailable) {
            val result = npvrRepository.getScheduledRecordingInfoList()
            if (result is Result.Error) {
                Logger2.instance.error(result.exceptionOrNull(), "Failed to refresh scheduled recordings list (full)")
                synchronized(lock) {
                    if (scheduledRecordings.isNotEmpty()) {
                        changed = true
                        scheduledRecordings = emptyList()
                    }
                }
                return changed
            }
            list = result.getOrNull() ?: emptyList()
        } else {
            // The legacy path first fetches the bare scheduled records, then resolves them to
            // ScheduledRecordingInfo objects below.
            val result = npvrRepository.getScheduledRecordings()
            if (result is Result.Error) {
                Logger2.instance.error(result.exceptionOrNull(), "Failed to refresh scheduled recordings list (legacy)")
                synchronized(lock) {
                    if (scheduledRecordings.isNotEmpty()) {
                        changed = true
                        scheduledRecordings = emptyList()
                    }
                }
                return changed
            }
            val records = result.getOrNull()?.scheduledRecordings ?: emptyList()
            // This call returns a plain list, so only the first request's failure reaches the
            // error branch above.
            list = npvrRepository.fetchScheduledRecordingInfos(records)
        }
        // List equality decides the change flag, so an identical refetch returns false.
        synchronized(lock) {
            if (scheduledRecordings != list) {
                changed = true
                scheduledRecordings = list
            }
        }
        return changed
    }

    /**
     * Finds the cached location of a current recording by program id, then by the exact start date
     * of the given location. Returns null when either argument is null, the id is unknown or no
     * start date matches.
     */
    @JvmStatic
    fun getRecordingLocation(itemId: String?, location: FeedItemLocationAll?): FeedItemLocationAll? =
        if (itemId == null || location == null) null
        else synchronized(lock) { recordingLocations[itemId]?.get(location.startDate) }

    /**
     * Same lookup as getRecordingLocation against the future recordings map.
     */
    @JvmStatic
    fun getFutureRecordingLocation(itemId: String?, location: FeedItemLocationAll?): FeedItemLocationAll? =
        if (itemId == null || location == null) null
        else synchronized(lock) { futureRecordingLocations[itemId]?.get(location.startDate) }

    /**
     * Appends to result rather than returning a new list. Every location except "recording" ones
     * adds its matchingScheduledRecordings. Child elements are visited only when locations is
     * null, so an item with an empty locations list does not descend into its elements.
     */
    @JvmStatic
    fun collectMatchingRecordings(result: ArrayList<FeedItemLocationAll.MatchingScheduledRecording>, item: FeedItem) {
        val locations = item.locations
        if (locations != null) {
            locations.forEach { location ->
                if (location.type != "recording") {
                    val matchingScheduledRecordings = location.matchingScheduledRecordings
                    if (matchingScheduledRecordings != null) {
                        result.addAll(matchingScheduledRecordings)
                    }
                }
            }
        } else {
            item.elements?.forEach { element ->
                collectMatchingRecordings(result, element)
            }
        }
    }

    /**
     * One id can match either a single scheduled event or a whole series, because both description
     * fields are compared. The first match in list order wins.
     */
    @JvmStatic
    fun findScheduledRecording(itemId: String?): ScheduledRecordingInfo? {
        if (itemId == null) return null
        return synchronized(lock) {
            scheduledRecordings.find {
                it.description?.requestedScheduledEventId == itemId ||
                it.description?.seriesId == itemId
            }
        }
    }

    /**
     * Looks up a scheduled recording by its own id, as opposed to the event or series id used by
     * findScheduledRecording.
     */
    @JvmStatic
    fun findScheduledRecordingById(recordingId: String?): ScheduledRecordingInfo? {
        if (recordingId == null) return null
        return synchronized(lock) {
            scheduledRecordings.find { it.id == recordingId }
        }
    }

    /**
     * With useExpiration false, an expired record still counts as scheduled; with true, it counts
     * only if isExpired says it is not.
     */
    @JvmStatic
    fun isRecordingScheduled(itemId: String?, useExpiration: Boolean): Boolean {
        val record = findScheduledRecording(itemId)
        return record != null && (!useExpiration || !isExpired(record))
    }

    /**
     * Read from settings on each call with a default of false; it gates all three refresh methods.
     */
    @JvmStatic
    fun isNpvrEnabled(): Boolean {
        return DmsSettingsManager.getInstance().getBoolean("npvr", "enabled", false)
    }

    /**
     * Stops a series by moving its end to now instead of deleting it. Episodes already recorded
     * for the series are then deleted, and all data is refreshed once if updateLiveField is set.
     * Every error uses "NPVR010".
     */
    suspend fun stopSeries(itemId: String?, updateLiveField: Boolean): LoadResult<NpvrOutcome> {
        if (itemId == null) {
            return LoadResult.Error(Exception("seriesId is null"), "NPVR010")
        }

        // Tracked before the lookup, so the event is counted even when no scheduled recording is
        // found.
        Analytics.track(Analytics.ConsentAction.stopSeriesRecording)
        val sRecord = findScheduledRecording(itemId)
            ?: return LoadResult.Error(Exception("scheduled recording not found for the given item"), "NPVR010")

        // An expired series needs no server call and is reported as stopped.
        if (isExpired(sRecord)) {
            return LoadResult.Success(NpvrOutcome("StopSeries"))
        }

        // Current time floored through formatFloorDate; it becomes the series' new end in
        // updateScheduledRecording.
        val truncateTimestamp = System.currentTimeMillis()
        val truncateDate = ProgramDetailsFormatter.formatFloorDate(truncateTimestamp, 0)
        val result = NpvrRepository.updateScheduledRecording(sRecord.id, truncateDate)
        if (result !is Result.Success) {
            return LoadResult.Error(result.exceptionOrNull(), "NPVR010")
        }
        // Recorded episodes are found in the cached current list by seriesId. cancelItemRecordings
        // deletes them without a refresh per episode, leaving one refresh for the end.
        val seriesItem = synchronized(lock) {
            recordingItems.find {
                it.seriesData?.seriesId == itemId
            }
        }
        if (seriesItem != null) {
            cancelItemRecordings(seriesItem)
        }
        if (updateLiveField) {
            refreshRecordingData()
        }
        return LoadResult.Success(NpvrOutcome("StopSeries"))
    }

    /**
     * Picks the kind of recording to create. A seriesId, or an item of kind "series", leads to
     * createSeriesRecording. A "program" leads to createSingleRecording for a scheduled event
     * location, or keepFromReplay for a catch-up location. Anything else fails with "NPVR001".
     */
    suspend fun createRecording(
        seriesId: String? = null,
        item: FeedItem?,
        location: FeedItemLocationAll? = null,
    ): LoadResult<NpvrOutcome> {
        if (seriesId == null && item == null) {
            return LoadResult.Error(Exception("item is null"), "NPVR001")
        }

        val result: LoadResult<Pair<ScheduledRecordingInfo, List<NpvrOutcomeIssue>>>
        if (seriesId == null) {
            if (item != null && item.kind == "series") {
                val preferredChannelId = item.findPrimaryLocation()?.locationRef?.channelEpgId
                val fromBeginning = DmsSettingsManager.getInstance().getBoolean("npvr", "rec_from_beginning", false)
                result = createSeriesRecording(item.id, preferredChannelId, fromBeginning)
            } else if (item != null && item.kind == "program") {
                // A passed location limits the search to that one location; otherwise all of the
                // item's locations are searched.
                val candidates = if (location != null) listOf(location) else item.locations
                val scheduledEventLocation = candidates?.find { it.type == "scheduledevent" }
                // A scheduled event location is preferred over a catch-up one when the program has
                // both.
                if (scheduledEventLocation != null) {
                    val fromBeginning = DmsSettingsManager.getInstance().getBoolean("npvr", "rec_from_beginning", false)
                    // Start and end margins come from the npvr.margin settings and are passed
                    // straight to the repository.
                    val priorToStartMargin = DmsSettingsManager.getInstance().getLong(0, "npvr.margin", "start")
                    val afterEndMargin = DmsSettingsManager.getInstance().getLong(0, "npvr.margin", "end")
                    result = createSingleRecording(scheduledEventLocation.id, fromBeginning, priorToStartMargin, afterEndMargin)
                } else {
                    val catchupLocation = candidates?.find { it.type == "catchup" }
                    result = if (catchupLocation != null) {
                        val priorToStartMargin = DmsSettingsManager.getInstance().getLong(0, "npvr.margin", "start")
                        val afterEndMargin = DmsSettingsManager.getInstance().getLong(0, "npvr.margin", "end")
                        keepFromReplay(catchupLocation.id, priorToStartMargin, afterEndMargin)
                    } else {
                        LoadResult.Error(Exception("Unknown location"), "NPVR001")
                    }
                }
            } else {
                result = LoadResult.Error(Exception("Unsupported item kind"), "NPVR001")
            }
        } else {
            // With an explicit seriesId, the item is optional and is used only to pick the
            // preferred channel.
            val preferredChannelId = item?.findPrimaryLocation()?.locationRef?.channelEpgId
            val fromBeginning = DmsSettingsManager.getInstance().getBoolean("npvr", "rec_from_beginning", false)
            result = createSeriesRecording(seriesId, preferredChannelId, fromBeginning)
        }

        // Runs after every attempt, successful or not, so the cache reflects whatever the server
        // now holds.
        refreshRecordingData()

        if (result is LoadResult.Success) {
            val created = result.getOrNull()
            if (created != null) {
                // A recording whose description has no kind is labelled "Single".
                val recordingType = created.first.description?.kind ?: "Single"
                return LoadResult.Success(NpvrIssuesOutcome(recordingTypeLabels[recordingType], created.second))
            }
        }
        val error = result.exceptionOrNull()
        // Reached for an error result, and its extra error code is passed on unchanged.
        return LoadResult.Error(exception = error, extra = (result as LoadResult.Error).extra)
    }

    /**
     * Creates a series recording, or reopens one already in the cache by clearing its end date. It
     * then waits for the new recording to appear. Wait timeouts come back as issues on a success
     * instead of as errors.
     */
    suspend fun createSeriesRecording(
        itemId: String?,
        preferredChannelId: String?,
        retrySimilarPrograms: Boolean,
    ): LoadResult<Pair<ScheduledRecordingInfo, List<NpvrOutcomeIssue>>> {
        Analytics.track(Analytics.ConsentAction.startSeriesRecording)
        val npvrRepository = NpvrRepository
        val createResult: LoadResult<ScheduledRecordingInfo?>

        // Expiration is ignored here, so an expired series is reopened rather than created again.
        if (!isRecordingScheduled(itemId, false)) {
            val priorToStartMargin = DmsSettingsManager.getInstance().getLong(0, "npvr.margin", "start")
            val afterEndMargin = DmsSettingsManager.getInstance().getLong(0, "npvr.margin", "end")
            val netResult = npvrRepository.createScheduledRecording(itemId, preferredChannelId, retrySimilarPrograms, priorToStartMargin, afterEndMargin)
            createResult = if (netResult is Result.Success) {
                LoadResult.Success(netResult.data)
            } else {
                LoadResult.Error(netResult.exceptionOrNull())
            }
        } else {
            val scheduledRecording = findScheduledRecording(itemId)
            // Same update call stopSeries uses with a truncation date; a null date reopens the
            // series, and the cached copy's toUtc is cleared to match.
            val netResult = npvrRepository.updateScheduledRecording(scheduledRecording?.id, null)
            createResult = if (netResult is Result.Success) {
                scheduledRecording?.description?.toUtc = null
                LoadResult.Success(scheduledRecording)
            } else {
                LoadResult.Error(netResult.exceptionOrNull())
            }
        }

        if (createResult is LoadResult.Success<*>) {
            val recordingName = createResult.getOrNull()
                ?: return LoadResult.Error(Exception("create series response body is null"), "NPVR001")

            val issues = ArrayList<NpvrOutcomeIssue>()
            // When the response already lists a recording, the method first waits for it to show
            // up in the current recordings.
            val fixedRecordingId = recordingName.recordings?.firstOrNull()?.id
            if (fixedRecordingId != null) {
                val outcome = waitForRecordingId(fixedRecordingId)
                if (outcome is LoadResult.Error) {
                    // Only a wait error whose extra is an NpvrOutcomeIssue is collected; any other
                    // error ends the method with that error.
                    issues.add(outcome.extra as? NpvrOutcomeIssue ?: return LoadResult.Error(exception = outcome.exceptionOrNull(), extra = outcome.extra))
                }
            }
            // Always waits for the scheduled recording in the future list. For example, if the
            // first wait times out and this one succeeds, the result is Success with one "NPVR999"
            // issue.
            val outcome = waitForRecordingOfKind(recordingName.id, "future")
            if (outcome is LoadResult.Error) {
                issues.add(outcome.extra as? NpvrOutcomeIssue ?: return LoadResult.Error(exception = outcome.exceptionOrNull(), extra = outcome.extra))
            }
            return LoadResult.Success(
                Pair(recordingName, issues)
            )

        } else {
            return LoadResult.Error(createResult.exceptionOrNull(), "NPVR001")
        }
    }

    /**
     * Creates a recording of one scheduled event. An HTTP 409 conflict reuses the existing
     * scheduled recording by retrying its first recording. Unlike createSeriesRecording, a wait
     * timeout here is returned as an error.
     */
    suspend fun createSingleRecording(
        id: String?,
        enable: Boolean,
        priorToStartMargin: Long,
        afterEndMargin: Long,
    ): LoadResult<Pair<ScheduledRecordingInfo, List<NpvrOutcomeIssue>>> {
        Analytics.track(Analytics.ConsentAction.startSingleRecording)
        val response = NpvrRepository.createScheduledRecordingInfo(id, enable, priorToStartMargin, afterEndMargin)
        if (response !is Result.Success) {
            val error = response.exceptionOrNull()
            // The recording already exists: retry it instead of creating a new one
            if (error is HttpError && error.statusCode == HttpURLConnection.HTTP_CONFLICT) {
                // The conflict is resolved from the cached scheduled list, so if the event is not
                // there the original creation error is returned.
                val body = findScheduledRecording(id)
                val recordingId = body?.recordings?.firstOrNull()?.id
                if (body != null && recordingId != null) {
                    val retry = NpvrRepository.retryRecording(recordingId)
                    if (retry !is Result.Success) {
                        return LoadResult.Error(retry.exceptionOrNull(), "NPVR001")
                    }
                    val outcome = waitForRecordingId(recordingId)
                    if (outcome is LoadResult.Error) {
                        return LoadResult.Error(exception = outcome.exceptionOrNull(), extra = outcome.extra)
                    }
                    // The conflict path returns the cached record and does no refresh of its own.
                    return LoadResult.Success(Pair(body, emptyList()))
                }
            }
            return LoadResult.Error(response.exceptionOrNull(), "NPVR001")
        }

        val createdRecording = response.getOrNull()
            ?: return LoadResult.Error(Exception("create response body is null"), "NPVR001")

        // Waits on the concrete recording id when the response has one, otherwise on the scheduled
        // recording showing up in the future list.
        val fixedRecordingId = createdRecording.recordings?.firstOrNull()?.id
        if (fixedRecordingId != null) {
            val outcome = waitForRecordingId(fixedRecordingId)
            if (outcome is LoadResult.Error) {
                // A failed wait refreshes every list before returning, so the cache shows whatever
                // state the server reached.
                refreshRecordingData()
                return LoadResult.Error(exception = outcome.exceptionOrNull(), extra = outcome.extra)
            }
        } else {
            val outcome = waitForRecordingOfKind(createdRecording.id, "future")
            if (outcome is LoadResult.Error) {
                refreshRecordingData()
                return LoadResult.Error(exception = outcome.exceptionOrNull(), extra = outcome.extra)
            }
        }
        return LoadResult.Success(Pair(createdRecording, emptyList()))
    }

    /**
     * Same flow as createSingleRecording, applied to a catch-up location through
     * scheduleRecording, including the 409 retry and the wait rules.
     */
    suspend fun keepFromReplay(
        id: String?,
        priorToStartMargin: Long,
        afterEndMargin: Long,
    ): LoadResult<Pair<ScheduledRecordingInfo, List<NpvrOutcomeIssue>>> {
        Analytics.track(Analytics.ConsentAction.keepFromReplay)
        val response = NpvrRepository.scheduleRecording(id, priorToStartMargin, afterEndMargin)
        if (response !is Result.Success) {
            val error = response.exceptionOrNull()
            // The recording already exists: retry it instead of creating a new one
            if (error is HttpError && error.statusCode == HttpURLConnection.HTTP_CONFLICT) {
                val body = findScheduledRecording(id)
                val recordingId = body?.recordings?.firstOrNull()?.id
                if (body != null && recordingId != null) {
                    val retry = NpvrRepository.retryRecording(recordingId)
                    if (retry !is Result.Success) {
                        return LoadResult.Error(retry.exceptionOrNull(), "NPVR001")
                    }
                    val outcome = waitForRecordingId(recordingId)
                    if (outcome is LoadResult.Error) {
                        return LoadResult.Error(exception = outcome.exceptionOrNull(), extra = outcome.extra)
                    }
                    return LoadResult.Success(Pair(body, emptyList()))
                }
            }
            return LoadResult.Error(response.exceptionOrNull(), "NPVR001")
        }

        val createdRecording = response.getOrNull()
            ?: return LoadResult.Error(Exception("create response body is null"), "NPVR001")

        val fixedRecordingId = createdRecording.recordings?.firstOrNull()?.id
        if (fixedRecordingId != null) {
            val outcome = waitForRecordingId(fixedRecordingId)
            if (outcome is LoadResult.Error) {
                refreshRecordingData()
                return LoadResult.Error(exception = outcome.exceptionOrNull(), extra = outcome.extra)
            }
        } else {
            val outcome = waitForRecordingOfKind(createdRecording.id, "future")
            if (outcome is LoadResult.Error) {
                refreshRecordingData()
                return LoadResult.Error(exception = outcome.exceptionOrNull(), extra = outcome.extra)
            }
        }
        return LoadResult.Success(Pair(createdRecording, emptyList()))
    }

    /**
     * Depth first: child elements are handled before the item itself, and only the first recording
     * location of each item is deleted. Results are ignored and no refresh is made.
     */
    suspend fun cancelItemRecordings(item: FeedItem) {
        item.elements?.forEach { element ->
            cancelItemRecordings(element)
        }
        val location = item.locations?.firstOrNull { ProgramDetailsFormatter.isRecordingLocation(it) }
        if (location != null) {
            deleteRecording(location, false)
        }
    }

    /**
     * Only "program" items with an id can be deleted. The recording location comes from the cached
     * current recordings map. NpvrRecordingsDeleted is posted only after a successful delete.
     */
    suspend fun deleteItemRecording(item: FeedItem?): LoadResult<NpvrOutcome> {
        if (item == null) return LoadResult.Error(Exception("item is null"), "NPVR101")
        val location = if (item.kind == "program") {
            val itemId = item.id
            if (itemId != null) {
                synchronized(lock) {
                    val locations = recordingLocations[itemId]
                    locations?.values?.find { it.type == "recording" }
                }
            } else null
        } else null
        if (location == null) return LoadResult.Error(Exception("recording not found for the given item"), "NPVR101")
        val result = deleteRecording(location, true)
        if (result is LoadResult.Success) {
            EventBus.getDefault().post(NpvrRecordingsDeleted(item))
        }
        return result
    }

    /**
     * The recording location is fetched before deleting, and a failed fetch stops the delete. Its
     * contents are not used further. Errors use "NPVR101".
     */
    suspend fun deleteRecording(location: FeedItemLocationAll?, updateLiveField: Boolean): LoadResult<NpvrOutcome> {
        Analytics.track(Analytics.ConsentAction.deleteRecording)
        val npvrRepository = NpvrRepository

        val detailsResult = npvrRepository.getRecordingLocation(location?.id)
        if (detailsResult !is Result.Success) {
            return LoadResult.Error(detailsResult.exceptionOrNull(), "NPVR101")
        }

        val deleteResult = npvrRepository.deleteRecording(location?.id)
        if (deleteResult !is Result.Success) {
            return LoadResult.Error(deleteResult.exceptionOrNull(), "NPVR101")
        }

        if (updateLiveField) {
            // According to the flag comment on refreshRecordingDataFor, 5 is 4 + 1: current and
            // scheduled recordings, without the future list.
            refreshRecordingDataFor(5)
        }
        return LoadResult.Success(NpvrOutcome("DeleteSingle"))
    }

    /**
     * Deletes every cached "recording" location one after another on the IO dispatcher, logs how
     * it went, then refreshes all lists.
     */
    suspend fun deleteAllRecordings() {
        val results = try {
            withContext(Dispatchers.IO) {
                // The locations are copied into a new list inside the lock, so the network calls
                // below run without holding it.
                val locations = synchronized(lock) {
                    recordingLocations.values.flatMap { it?.values.orEmpty() }.filter { it.type == "recording" }
                }
                locations.map { NpvrRepository.deleteRecording(it.id) }
            }
        } catch (e: Exception) {
            Logger2.instance.error(e, "Failed to delete recordings")
            emptyList<Result<*>>()
        }

        if (results.any { it !is Result.Success<*> }) {
            Logger2.instance.warn("Failed to delete some recordings")
        } else {
            Logger2.instance.info("Successfully deleted all recordings")
        }

        refreshRecordingData()
    }

    /**
     * Finds the scheduled recording behind an item and deletes it, along with future occurrences
     * when includeFuture is set. On success, all lists are refreshed unless refreshNpvr is false.
     * Errors use "NPVR020".
     */
    suspend fun stopRecording(
        item: FeedItem?,
        location: FeedItemLocationAll?,
        includeFuture: Boolean = true,
        refreshNpvr: Boolean = true,
    ): LoadResult<NpvrOutcome> {
        if (item == null) {
            return LoadResult.Error(Exception("item is null"), "NPVR020")
        }

        val recScheduled = if (item.kind == "series") {
            findScheduledRecording(item.id)

        } else if (item.kind == "program") {
            val candidates = if (location != null) listOf(location) else item.locations
            // The first location in list order that is either a scheduled event or a catch-up is
            // used.
            val scheduledEventLocation = candidates?.find { it.type == "scheduledevent" || it.type == "catchup" }
            if (scheduledEventLocation != null) {
                // Tried in order: the location's recording id, then findRecordingIdForItem for the
                // item and location, then a match on the location id as an event or series id.
                val recordingId = getRecordingId(scheduledEventLocation)
                if (recordingId != null) {
                    findScheduledRecordingById(recordingId)
                } else {
                    val locCtx = FeedItemLocationContext(item, scheduledEventLocation)
                    val futureRecordingId = findRecordingIdForItem(locCtx)
                    if (futureRecordingId != null) {
                        findScheduledRecordingById(futureRecordingId)
                    } else {
                        findScheduledRecording(scheduledEventLocation.id)
                    }
                }
            } else {
                // For an already recorded program, the scheduled record is the one whose
                // recordings list contains this recording location's id.
                val recordingLocation = candidates?.find { it.type == "recording" }
                val recordingLocationId = recordingLocation?.id
                if (recordingLocation == null || recordingLocationId == null) {
                    null
                } else {
                    synchronized(lock) {
                        scheduledRecordings.find { record ->
                            record.recordings?.find { recording ->
                                recording.id == recordingLocationId
                            } != null
                        }
                    }
                }
            }
        } else {
            null
        }

        if (recScheduled == null) {
            return LoadResult.Error(Exception("scheduled recording not found for the given item"), "NPVR020")
        }

        val netResult = NpvrRepository.deleteScheduledRecording(recScheduled.id, includeFuture)
        if (netResult is Result.Success && refreshNpvr) {
            refreshRecordingDataFor(7)
        }
        return if (netResult is Result.Success) {
            LoadResult.Success(NpvrOutcome("StopSingle"))
        } else {
            LoadResult.Error(netResult.exceptionOrNull(), "NPVR020")
        }
    }

    /**
     * Does not delete the scheduled recordings. Each one's end is moved to now with one shared
     * date, as stopSeries does for a single series, and all lists are refreshed afterwards.
     */
    suspend fun deleteAllScheduledRecordings() {
        val truncateTimestamp = System.currentTimeMillis()
        val truncateDate = ProgramDetailsFormatter.formatFloorDate(truncateTimestamp, 0)
        val results = try {
            withContext(Dispatchers.IO) {
                // Refreshes assign a new list instead of changing it in place, so this reference
                // stays a stable snapshot after the lock is released.
                val records = synchronized(lock) { scheduledRecordings }
                records.map { NpvrRepository.updateScheduledRecording(it.id, truncateDate) }
            }
        } catch (e: Exception) {
            Logger2.instance.error(e, "Failed to delete scheduled recordings")
            emptyList<Result<*>>()
        }

        if (results.any { it !is Result.Success<*> }) {
            Logger2.instance.warn("Failed to delete some scheduled recordings")
        } else {
            Logger2.instance.info("Successfully deleted all scheduled recordings")
        }

        refreshRecordingData()
    }

    /**
     * According to the flag comment below, 7 is 1 + 2 + 4, so all three lists are refreshed.
     */
    suspend fun refreshRecordingData() {
        refreshRecordingDataFor(7)
    }

    // flags: 2 = future recordings, 4 = recordings, 1 = scheduled recordings
    suspend fun refreshRecordingDataFor(flags: Int) {
        try {
            // The lists are refreshed side by side, and a change to any of them is announced
            // (NpvrRecordingsChangedEvent). Exceptions are logged and not rethrown, so callers
            // cannot tell whether the refresh succeeded.
            withContext(Dispatchers.IO) {
                with(RefreshListByTypesResults(flags)) { refreshListByTypes() }
            }
        } catch (e: Exception) {
            Logger2.instance.exception(e)
        }
    }

    // Waits up to 30 s for the recording to show up in the recordings list
    suspend fun waitForRecordingId(recordingId: String): LoadResult<Unit> {
        // The first check runs at once and later checks come 1 s apart. Each pass refreshes the
        // current recordings and searches every location map for this id. A recording found on the
        // third pass returns after about 2 s plus refresh time.
        var firstCheck = true
        val result = withTimeoutOrNull(30000L) {
            while (true) {
                if (!firstCheck) {
                    delay(1000L)
                }
                firstCheck = false
                // When NPVR is disabled this refresh returns without fetching, so the map stays
                // unchanged and the loop runs until the timeout.
                refreshCurrentRecordings()
                val found = synchronized(lock) {
                    recordingLocations.values.any { locations ->
                        locations?.values?.any { it.id == recordingId } == true
                    }
                }
                if (found) break
            }
            LoadResult.Success(Unit)
        }
        // withTimeoutOrNull gives null after 30 s, which becomes an error whose extra is an
        // "NPVR999" issue, the form createSeriesRecording collects.
        return result ?: LoadResult.Error(exception = null, extra = NpvrOutcomeIssue("NPVR999"))
    }

    // Waits up to 30 s for the scheduled recording to show up in the list of the given kind
    suspend fun waitForRecordingOfKind(scheduledRecordingId: String?, kind: String): LoadResult<Unit> {
        // A kind of "future" polls the future list; any other value polls the current one. A match
        // is a matchingScheduledRecordings entry with the given id, collected recursively from the
        // items.
        var firstCheck = true
        val result = withTimeoutOrNull(30000L) {
            while (true) {
                if (!firstCheck) {
                    delay(1000L)
                }
                firstCheck = false
                if (kind == "future") refreshFutureRecordings() else refreshCurrentRecordings()
                val found = synchronized(lock) {
                    val matches = ArrayList<FeedItemLocationAll.MatchingScheduledRecording>()
                    val items = if (kind == "future") futureRecordingItems else recordingItems
                    items.forEach { collectMatchingRecordings(matches, it) }
                    matches.any { it.id == scheduledRecordingId }
                }
                if (found) break
            }
            LoadResult.Success(Unit)
        }
        // A timeout gives the same "NPVR999" issue as waitForRecordingId, so callers can handle
        // both waits the same way.
        return result ?: LoadResult.Error(exception = null, extra = NpvrOutcomeIssue("NPVR999"))
    }
}
