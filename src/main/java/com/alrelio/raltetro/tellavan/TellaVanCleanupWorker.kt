/*
 * Prunes and migrates the stored viewing statuses in the background through WorkManager. enqueue
 * schedules a single unique run with three boolean flags, and doWork first decides whether cleanup
 * is due at all. If it is, doWork walks the store's entry map and passes each status through
 * filterExpiredLocationsTips, which may drop the entry, rebuild it under a new id, or replace it
 * with a filtered copy. The shared state is the last-run timestamp in preferences and the store's
 * entry map, which is changed both through its iterator and through the store's save and update
 * methods.
 */
package com.alrelio.raltetro.tellavan

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.alrelio.raltetro.base.data.model.TellaVanId
import com.alrelio.raltetro.base.data.model.TellaVanLocationId
import com.alrelio.raltetro.base.data.model.ViewingStatus
import app.common.PrefsStore
import dates.toLongDateUtc
import app.util.ChannelIdParser as ProgramIdParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.events.Logger2
import app.network.HttpError
import app.network.Result as NetworkResult
import app.service.AppRouter
import android.widget.Toast
import app.tellavan.TellaVanStore
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds
import java.net.HttpURLConnection

class TellaVanCleanupWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

	val preferencesLazy = lazy { PrefsStore.getInstance(appContext) }

	override suspend fun doWork(): Result {
		val tellaVanManager = TellaVanStore.getInstance()
		val now = System.currentTimeMillis()
		var needsCleanup = inputData.getBoolean("force", false)
		val showProgress = inputData.getBoolean("notifyWhenFinished", false)
		val withDelay = inputData.getBoolean("withDelay", false)
		val prefs = preferencesLazy.value.prefs
		if (!needsCleanup) {
			// A missing timestamp defaults to 0, so the first run ever is always due: now minus 0
			// exceeds 21 days.
			needsCleanup = (now - prefs.getLong("pref_vh_cleanup_worker_last_run", 0)) > RETENTION_MILLIS
		}
		if (!needsCleanup) {
			// check for location stored in obsolete format
			needsCleanup = (tellaVanManager.store.entries as MutableMap<String, ViewingStatus>).values.any { TellaVanId(it.id).hasSeparateUrl }
		}
		if (!needsCleanup) return Result.success()

		// The timestamp is written before the loop, so the next run without force skips for 21
		// days however this run ends.
		prefs.edit().putLong("pref_vh_cleanup_worker_last_run", now).apply()
		val threshold = System.currentTimeMillis() - RETENTION_MILLIS

		var removedEntryCount = 0
		var updatedEntryCount = 0
		var movedEntryCount = 0

		val itemsToMove = mutableListOf<ViewingStatus>()
		// Removal goes through the iterator so that entries can leave the map during the walk;
		// statuses whose id changed are collected and inserted only after the loop ends.
		val iterator = (tellaVanManager.store.entries as MutableMap<String, ViewingStatus>).iterator()
		while (iterator.hasNext()) {
			val entry = iterator.next()
			val originalId = entry.key
			val oldStatus = entry.value

			val newStatus = oldStatus.filterExpiredLocationsTips(threshold)

			if (newStatus == null) {
				// no more valid locations or episodes, remove viewing history entry
				tellaVanManager.saveStatus(originalId, oldStatus, true)
				iterator.remove()
				removedEntryCount++
			} else if (originalId != newStatus.id) {
				// move status to new ID
				tellaVanManager.saveStatus(originalId, oldStatus, true)
				iterator.remove()
				itemsToMove.add(newStatus)
			} else {
				// substitute status with filtered one
				if (oldStatus != newStatus) {
					tellaVanManager.updateStatus(TellaVanId(originalId), newStatus)
					updatedEntryCount++
				}
			}

			// This only slows the walk to one entry per second; it has no effect on the results.
			if (withDelay) delay(1.seconds)
		}

		// re-insert items moved to new IDs into the viewing history manager
		itemsToMove.forEach { vhs ->
			val id = vhs.id!!
			// If an entry already exists under the new id, that entry is kept and the moved status
			// is dropped, counted as removed.
			if (!tellaVanManager.store.entries.containsKey(id)) {
				movedEntryCount++
				tellaVanManager.updateStatus(TellaVanId(id), vhs)
			} else {
				removedEntryCount++
			}
		}

		// The toast is posted on the main dispatcher because doWork does not run on the main
		// thread.
		if (showProgress) CoroutineScope(Dispatchers.Main).launch { Toast.makeText(applicationContext, "Viewing history cleanup succeeded", Toast.LENGTH_SHORT).show() }
		return Result.success()
	}

	/**
	 * Returns null when the whole status should be removed, otherwise a rebuilt status. Only
	 * statuses that are programs or series survive; series recurse into their episodes.
	 */
	suspend fun ViewingStatus.filterExpiredLocationsTips(threshold: Long): ViewingStatus? {

		val originalId = TellaVanId(id!!)
		// apply changes the receiver itself, so the caller's object also carries the normalized
		// id.
		var newStatus = this.apply { id = originalId.id } // normalize id
		when {
			newStatus.isProgram -> {
				// migrate to new location ID format if needed
				var smgLocations = newStatus.locations ?: return null
				if (originalId.hasSeparateUrl) {
					// Re-keys each location into the new location id format. If two old keys map
					// to the same new key, the later entry overwrites the earlier one.
					smgLocations = smgLocations.mapKeys { TellaVanLocationId(it.key, originalId).id }
				}
				val filteredLocations = smgLocations.filter { (key, location) ->
					val dateLong = location.date.toLongDateUtc()
					val programId = ProgramIdParser.parse(key)
					// keep recent entries in the VH regardless of existence;
					// without a handler the validity cannot be checked, so the program is assumed to be valid
					if (dateLong < threshold && with(AppRouter) { programId.getHandler() } != null) {
						// check if location is still valid, discard it only if the program is gone
						val metadataFetch = try {
							withContext(Dispatchers.IO) {
								with(AppRouter) { programId.getHandler() }?.source?.fetchLocation(key)
							}
						} catch (e: Exception) {
							Logger2.error(e, "Failed to retrieve location of $key")
							null
						}
						if (metadataFetch !is NetworkResult.Success<*>) {
							// If there is no handler source, or the fetch threw, the result is
							// null; the error is then null and the location is kept.
							val error = metadataFetch?.exceptionOrNull()
							val isHttp404Error = error is HttpError && error.statusCode == HttpURLConnection.HTTP_NOT_FOUND
							!isHttp404Error
						} else true
					} else true
				}
				if (filteredLocations.isEmpty()) return null // no more viewed locations
				// substitute latest viewed location
				val latestViewedLocation = filteredLocations.values.maxByOrNull { it.date.toLongDateUtc() } ?: return null
				val updatedStatus = ViewingStatus(originalId, latestViewedLocation.date, newStatus.rating, newStatus.maxWatchingStatusPercent)
				updatedStatus.locations = filteredLocations
				newStatus = updatedStatus
			}
			newStatus.isSeries -> {
				// filter episodes, remove episodes that don't contain any viewed locations
				val updatedEpisodes = newStatus.episodes?.mapNotNull { viewingStatus -> viewingStatus.filterExpiredLocationsTips(threshold) }
				if (updatedEpisodes.isNullOrEmpty()) return null // remove the series
				// substitute latest episode (by date)
				val latestEpisode = updatedEpisodes.maxByOrNull { it.date.toLongDateUtc() } ?: return null
				val updatedStatus = ViewingStatus(originalId, latestEpisode.date, newStatus.rating, newStatus.maxWatchingStatusPercent)
				updatedStatus.episodes = updatedEpisodes
				newStatus = updatedStatus
			}
			else -> return null
		}
		return newStatus
	}

	companion object {

		/**
		 * The same 21 days serves as both the interval between runs and the age past which
		 * locations are checked.
		 */
		private val RETENTION_MILLIS = TimeUnit.DAYS.toMillis(21)

		/**
		 * @param notifyWhenFinished whether a success toast should be displayed after clean up is completed
		 */
		fun enqueue(context: Context?, withDelay: Boolean = false, force: Boolean = false, notifyWhenFinished: Boolean = false) {
			// A null context schedules nothing.
			context?.also {
				val constraints = Constraints.Builder()
					.setRequiredNetworkType(NetworkType.CONNECTED)
					.build()
				// The network constraint is there because location checks fetch data remotely.
				val workRequest = OneTimeWorkRequestBuilder<TellaVanCleanupWorker>()
					.addTag("cleanup")
					.setInputData(
						workDataOf(
							"force" to force,
							"notifyWhenFinished" to notifyWhenFinished,
							"withDelay" to withDelay
						)
					)
					.setConstraints(constraints)
					.apply {
						if (withDelay) {
							setInitialDelay(0, TimeUnit.SECONDS)
						}
					}
					.build()
				val workManager = WorkManager.getInstance(context)
				// The unique name plus REPLACE means a new enqueue cancels any pending or running
				// cleanup and takes its place.
				workManager.enqueueUniqueWork(
					TellaVanCleanupWorker::class.java.name, ExistingWorkPolicy.REPLACE, workRequest
				)
			}
		}
	}
}
