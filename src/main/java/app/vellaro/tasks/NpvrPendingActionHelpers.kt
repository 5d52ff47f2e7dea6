/*
 * Runs recording requests off the caller's thread and keeps track of those still in flight. Each
 * request builds an NpvrPendingAction, adds it to pendingActions, and launches work on scope that
 * calls NpvrManager on the IO dispatcher. When the call returns, the action is taken off the list
 * and an NpvrPendingActionResult is posted on the default EventBus. All list access is
 * synchronized on the list itself, so findPendingAction can run on any thread while work is in
 * progress.
 */
package app.vellaro.tasks

import android.content.Context
import app.network.LoadResult
import app.rights.PlatformRightsManager
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.SeriesData as FeedItemSchedule
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The recording requests waiting for an answer, and the calls that start them. */
object NpvrPendingActionHelpers {
/**
 * SupervisorJob lets one failing request end without cancelling the other launched requests.
 */
val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
/**
 * Shared between callers and launched coroutines, and only touched inside
 * synchronized(pendingActions).
 */
val pendingActions = ArrayList<NpvrPendingAction>()

// Series actions are matched on the schedule's series id, other actions on the item id.
fun findPendingAction(
    feedItem: FeedItem,
    feedItemSchedule: FeedItemSchedule?,
    isSeries: Boolean,
): NpvrPendingAction? =
    synchronized(pendingActions) {
        // The series flag must match first, so a series action and a single action with the same
        // id never match each other.
        pendingActions.firstOrNull { action ->
            isSeries == action.isSeries &&
                    action.actionId == when (action.isSeries) {
                        // With no schedule, a series action never matches, because the comparison
                        // is against null.
                        true -> feedItemSchedule?.seriesId
                        else -> feedItem.id
                    }
        }
    }

fun requestRecordSingle(
    context: Context,
    originalFeedItem: FeedItem,
    bestLocationRef: FeedItemLocationAll,
) {
    val action =
        NpvrPendingAction(id = originalFeedItem.id!!, actionType = 3)
    // A duplicate is only logged: the new action is still added and its request still runs.
    var actionIsDuplicate = false
    findPendingAction(originalFeedItem, feedItemSchedule = null, isSeries = false)?.let {
        actionIsDuplicate = true
    }
    if (actionIsDuplicate) {
        timber.log.Timber.Forest.w("Got another request for the same item")
    }
    // Added before launching, so a check made while the request runs already finds it pending.
    synchronized(pendingActions) { pendingActions.add(action) }
    scope.launch {
        var type: String
        val outcome = withContext(Dispatchers.IO) {
            // Order matters. A future recording is stopped, an existing recording is deleted, and
            // only then are record rights checked before a recording is created.
            if (NpvrManager.getFutureRecordingLocation(originalFeedItem.id, bestLocationRef) != null) {
                type = "deleting a single scheduled recording"
                NpvrManager.stopRecording(originalFeedItem, bestLocationRef)
            } else if (NpvrManager.getRecordingLocation(originalFeedItem.id, bestLocationRef) != null) {
                type = "deleting a recording"
                NpvrManager.deleteItemRecording(originalFeedItem)
            } else if (PlatformRightsManager.showRightsPopupForItem(
                    context,
                    originalFeedItem,
                    "record"
                )
            ) {
                type = "opening subscription view"
                // The rights popup was shown, so nothing is recorded and a success with a null
                // outcome is reported.
                LoadResult.Success(null)
            } else {
                type = "creating a single scheduled recording"
                NpvrManager.createRecording(item = originalFeedItem, location = bestLocationRef)
            }
        }
        // Removed before posting, so subscribers handling the event see the item as no longer
        // pending.
        synchronized(pendingActions) { pendingActions.remove(action) }
        EventBus.getDefault()
            .post(NpvrPendingActionResult(action = action, type = type, result = outcome))
    }
}

fun requestRecordingDelete(
    originalFeedItem: FeedItem,
    bestLocation: FeedItemLocationAll?,
) {
    val action =
        NpvrPendingAction(id = originalFeedItem.id!!, actionType = 1)
    var actionIsDuplicate = false
    findPendingAction(originalFeedItem, feedItemSchedule = null, isSeries = false)?.let {
        actionIsDuplicate = true
    }
    if (actionIsDuplicate) {
        timber.log.Timber.Forest.w("Got another request for the same item")
    }
    synchronized(pendingActions) { pendingActions.add(action) }
    scope.launch {
        val outcome = withContext(Dispatchers.IO) {
            // A known location deletes that recording; without one, the delete goes by the feed
            // item instead.
            if (bestLocation != null)
                NpvrManager.deleteRecording(bestLocation, true)
            else
                NpvrManager.deleteItemRecording(originalFeedItem)
        }
        synchronized(pendingActions) { pendingActions.remove(action) }
        EventBus.getDefault().post(
            NpvrPendingActionResult(
                action = action, type = "deleting a single recording",
                result = outcome
            )
        )
    }
}
}
