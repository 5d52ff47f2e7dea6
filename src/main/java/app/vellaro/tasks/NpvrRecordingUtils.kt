/*
 * Finds the id of a scheduled recording in NpvrManager that matches a feed item, and classifies
 * recording outcome strings. Both lookups read NpvrManager.scheduledRecordings only while holding
 * NpvrManager.lock. findRecordingIdForItem matches within the item's series, while getRecordingId
 * accepts only entries with no series id. The state helpers count "Recorded", "WillBeRecorded" and
 * "Rebroadcast" as recorded, and isExpired compares a description's end time with the clock.
 */
package app.vellaro.tasks

import app.feed10.ProgramDetailsFormatter
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.npvr.network.ScheduledRecordingInfo

fun findRecordingIdForItem(item: FeedItemLocationContext): String? {
    // An item without series data yields null before the lock is taken.
    val seriesId = item.feedItem.seriesData?.seriesId ?: return null
    var matchingSeries: ScheduledRecordingInfo? = null
    synchronized(NpvrManager.lock) {
        when (item.locationRef.type) {
            "scheduledevent" -> {
                // A return from inside synchronized still releases the lock, so a scheduled event
                // without references yields null.
                val scheduledRefs = item.locationRef.matchingScheduledRecordings ?: return null
                // References are tried in order, and the first one with an entry of the same id
                // and series id wins. A location type other than the two handled here leaves the
                // result null.
                for (scheduledRef in scheduledRefs) {
                    val recordingsInSeries = NpvrManager.scheduledRecordings
                        .filter { scheduledRef.id == it.id }
                    val recInfo = recordingsInSeries.firstOrNull { it.description?.seriesId == seriesId }
                    if (recInfo != null) {
                        matchingSeries = recInfo
                        break
                    }
                }
            }

            "recording" -> {
                val npvrScheduledRecordings = NpvrManager.scheduledRecordings
                    .filter { it.description?.seriesId == seriesId }

                // The first series entry whose recordings contain the item's id wins, and a null
                // recordings list counts as no match.
                for (recInfo in npvrScheduledRecordings) {
                    val itemId = item.locationRef.id
                    val isMatchingRecording = recInfo.recordings?.any { it.id == itemId } ?: false
                    if (isMatchingRecording) {
                        matchingSeries = recInfo
                        break
                    }
                }
            }
        }
    }

    return matchingSeries?.id
}

fun getRecordingId(item: FeedItemLocationAll): String? {
    var matchingSeries: ScheduledRecordingInfo? = null
    synchronized(NpvrManager.lock) {
        when (item.type) {
            "scheduledevent" -> {
                val scheduledRefs = item.matchingScheduledRecordings ?: return null
                for (scheduledRef in scheduledRefs) {
                    val recordingsInSeries = NpvrManager.scheduledRecordings
                        .filter { scheduledRef.id == it.id }
                    // Only entries with no description or no series id can match here, so series
                    // recordings are never returned.
                    val recInfo = recordingsInSeries.firstOrNull { it.description?.seriesId == null }
                    if (recInfo != null) {
                        matchingSeries = recInfo
                        break
                    }
                }
            }

            "recording" -> {
                val npvrScheduledRecordings = NpvrManager.scheduledRecordings
                    .filter { it.description?.seriesId == null }

                for (recInfo in npvrScheduledRecordings) {
                    val itemId = item.id
                    val isMatchingRecording = recInfo.recordings?.any { it.id == itemId } ?: false
                    if (isMatchingRecording) {
                        matchingSeries = recInfo
                        break
                    }
                }
            }
        }
    }

    return matchingSeries?.id
}
fun isRecordedState(state: String?): Boolean {
    return state == "Recorded" || state == "WillBeRecorded" || state == "Rebroadcast"
}

fun isNotRecorded(details: FeedItemLocationAll?): Boolean {
    details ?: return false

    val singleOutcome = details.recordingOutcome
    // A set outcome outside the recorded states decides at once. Otherwise the matching list
    // decides: "Recorded" with an empty list gives true, and a null outcome with a null list gives
    // false.
    if (singleOutcome != null && !isRecordedState(singleOutcome)) {
        return true
    }

    val list = details.matchingScheduledRecordings
    return if (list != null) {
        list.isEmpty() || list.none {
            isRecordedState(it.recordingOutcome)
        }
    } else {
        false
    }
}
fun isUnknownOrEmpty(details: FeedItemLocationAll): Boolean {
    // all() is true on an empty list, so an empty matching list counts as unknown, while a null
    // list does not.
    return details.recordingOutcome == "Unknown" ||
            details.matchingScheduledRecordings?.all {
                it.recordingOutcome == "Unknown"
            } == true
}

fun isExpired(recInfo: ScheduledRecordingInfo): Boolean {
    // A missing description or end time counts as not expired, and an end time equal to now is not
    // yet expired.
    val utcString = recInfo.description?.toUtc ?: return false
    val endTimeMs = ProgramDetailsFormatter.parseIsoDate(utcString)
    val nowMs = System.currentTimeMillis()
    return endTimeMs < nowMs
}
