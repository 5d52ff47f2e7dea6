/*
 * A WorkManager worker that removes stale playback statuses whose location no longer exists.
 * doWork takes a snapshot of the QuavaRexManager cache and runs only when forced or when more than
 * 21 days have passed since the last recorded run. It then passes each entry to checkLocation.
 * When checkLocation returns null, it sends a PlaybackHistoryRequest through fetchCached and drops
 * the entry from the snapshot. Scheduler.enqueue turns flag bits into input data and enqueues a
 * single named one-time request that needs a network connection.
 */
package com.alrelio.raltetro.quavarex

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.util.ChannelIdParser
import com.alrelio.raltetro.base.data.model.PlayingStatus
import quavarex.LocationMetadataFetcher
import history.QuavaRexRequest as PlaybackHistoryRequest
import quavarex.QuavaRexManager
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.events.Logger2
import app.common.PrefsStore
import app.network.HttpError
import app.network.Result as RemoteResult
import app.service.AppRouter
import app.personaldata.sync.RequestCache
import java.net.HttpURLConnection

class QuavaRexCleanupWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
    /**
     * Shared preferences to keep note of the last cleanup iteration time.
     */
    private val preferences by lazy { PrefsStore(appContext) }

    override suspend fun doWork(): Result {
        val requestCache = QuavaRexManager.cache
        @Suppress("UNCHECKED_CAST")
        val quavaRex = requestCache.snapshot() as HashMap<String, PlayingStatus>
        val now = System.currentTimeMillis()
        // When force is true, the run skips the interval check below.
        var condition = inputData.getBoolean("force", false)
        val notifyWhenFinished = inputData.getBoolean("notifyWhenFinished", false)
        val withDelay = inputData.getBoolean("withDelay", false)
        val sharedPreferences = preferences.prefs
        if (!condition) {
            val previousRunTimestamp = sharedPreferences.getLong(PREF_LAST_RUN_TIMESTAMP, 0L)
            // Example: if no run has been stored, the default of 0 makes the difference far larger
            // than 21 days, so the run proceeds. If the last run was 20 days ago, doWork returns
            // success without doing anything.
            if (now - previousRunTimestamp > RUN_INTERVAL_MS) condition = true
        }
        if (!condition) {
            return Result.success()
        }
        // The timestamp is stored before the loop runs, so a run that stops partway still resets
        // the 21-day interval.
        sharedPreferences.edit().putLong(PREF_LAST_RUN_TIMESTAMP, now).apply()
        // Entries last played before this cutoff are candidates for a location check.
        val lastPlayedStandard = System.currentTimeMillis() - RUN_INTERVAL_MS
        val fetcher = quavaRex.entries.iterator()
        while (fetcher.hasNext()) {
            val f = fetcher.next()
            val contentId = f.key
            val status = f.value
            // A null from checkLocation means the entry is old and its location returned 404. The
            // status is then marked in keyIndex, sent as a history request, and removed through
            // the iterator, which is allowed while iterating.
            checkLocation(status, lastPlayedStandard) ?: requestCache.run {
                keyIndex[status] = 1
                fetchCached(PlaybackHistoryRequest(contentId, status, keyIndex), true)
                fetcher.remove()
            }
            // The one-second pause happens after every entry, including entries that are kept.
            if (withDelay) delay(1.seconds)
        }
        // The toast has to be shown on the main thread. The launch is not awaited, so doWork
        // returns without waiting for it.
        if (notifyWhenFinished) CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(applicationContext, "Playing history cleanup succeeded", Toast.LENGTH_SHORT).show()
        }
        return Result.success()
    }

    /**
     * Returns null when the status is older than [lastPlayedStandard] and its location no longer exists (HTTP 404),
     * otherwise the status itself.
     */
    suspend fun checkLocation(status: PlayingStatus, lastPlayedStandard: Long): PlayingStatus? {
        val location = status.location
        val lastPlayedTimeMs = status.lastPlayedTimeMs
        if (location == null || lastPlayedTimeMs >= lastPlayedStandard)
            return status
        val channelId = status.location?.let { ChannelIdParser.parse(it) }
        // Statuses are also kept when their location does not parse to a channel or when AppRouter
        // has no handler for that channel.
        if (null == channelId || with(AppRouter) { channelId.getHandler() } == null) {
            return status
        }
        // The fetch runs on the IO dispatcher. A thrown exception is logged and treated as null,
        // which keeps the status.
        val requested: RemoteResult<*>? = try {
            withContext(Dispatchers.IO) {
                LocationMetadataFetcher.fetch(location)
            }
        } catch (success: Exception) {
            Logger2.error(success, "Failed to retrieve location of $location")
            null
        }
        if (requested !is RemoteResult.Success) {
            val error = requested?.exceptionOrNull()
            // Only a 404 HttpError drops the status. A success, a null result or any other error
            // keeps it.
            if (error is HttpError && error.statusCode == HttpURLConnection.HTTP_NOT_FOUND) return null
        }
        return status
    }

    companion object Scheduler {
        fun enqueue(context: FragmentActivity?, flags: Int) {
            context ?: return
            // A cleared bit turns an option on. Example: flags 0b0110 gives withDelay false, force
            // false and notifyWhenFinished true; flags 0 turns all three on.
            val withDelay = (flags and 0b10) == 0
            val force = (flags and 0b100) == 0
            val notifyWhenFinished = (flags and 0b1000) == 0
            OneTimeWorkRequest.Builder(QuavaRexCleanupWorker::class.java).let {
                it.addTag("cleanup")
                it.setInputData(
                    workDataOf(
                        "force" to force,
                        "notifyWhenFinished" to notifyWhenFinished,
                        "withDelay" to withDelay
                    )
                )
                it.setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                if (withDelay) {
                    it.setInitialDelay(10, TimeUnit.SECONDS)
                }
                val workManager = WorkManager.getInstance(context)
                // The class name is the unique work name, and REPLACE cancels any pending or
                // running cleanup with that name before enqueuing this one.
                workManager.enqueueUniqueWork(
                    QuavaRexCleanupWorker::class.java.name, ExistingWorkPolicy.REPLACE,
                    it.build()
                )
            }
        }

        /**
         * Stores the epoch millis of the last run that passed the interval check.
         */
        private const val PREF_LAST_RUN_TIMESTAMP = "pref_ph_cleanup_worker_last_run"

        /**
         * Amount of time that must pass between cleanup runs, also the age
         * after which an entry's location is checked.
         */
        private val RUN_INTERVAL_MS = TimeUnit.DAYS.toMillis(21)
    }
}
