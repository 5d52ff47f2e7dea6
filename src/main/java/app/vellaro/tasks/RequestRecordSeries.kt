/*
 * Runs one series-recording request on the IO dispatcher. A series that is already scheduled is
 * stopped; if a rights popup is shown for the item, the request ends with an empty success;
 * otherwise a recording is created for the series. Afterwards the pending action is removed from
 * the shared pendingActions under its lock, and an NpvrPendingActionResult is posted on the
 * default EventBus.
 */
package app.vellaro.tasks

import android.content.Context
import app.vellaro.tasks.NpvrPendingActionHelpers.pendingActions
import app.network.LoadResult
import app.rights.PlatformRightsManager
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.SeriesData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class RequestRecordSeries(
    private val pendingAction: NpvrPendingAction,
    private val store: SeriesData,
    private val context: Context,
    private val feedItem: FeedItem
) {
    
    suspend fun run() {
        // Set inside the IO block to name the branch that ran; it is posted along with the result
        // as a log label.
        var logConstant = ""
        val result = withContext(Dispatchers.IO) {
            val seriesId = store.seriesId
            if (NpvrManager.isRecordingScheduled(seriesId, true)) {
                logConstant = "stopping a series recording"
                return@withContext NpvrManager.stopSeries(seriesId, true)
            }
            
            if (PlatformRightsManager.showRightsPopupForItem(context, feedItem, "record")) {
                logConstant = "opening subscription view"
                // When the rights popup is shown, no recording is made and the result is a success
                // carrying null.
                return@withContext LoadResult.Success(null)
            }
            
            logConstant = "creating a series recording"
            return@withContext NpvrManager.createRecording(seriesId = store.seriesId, item = feedItem)
        }

        // If the IO block throws, neither this removal nor the event below is reached.
        synchronized(pendingActions) {
            pendingActions.remove(pendingAction)
        }
        
        EventBus.getDefault().post(NpvrPendingActionResult(pendingAction, logConstant, result))
    }
}
