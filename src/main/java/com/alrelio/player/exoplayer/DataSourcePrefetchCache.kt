package com.alrelio.player.exoplayer

import androidx.media3.common.util.Clock
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import app.resources2.DrmLogger
import app.resources2.PrefetchRequest
import app.resources2.PrefetchResult
import app.resources2.PrefetchSession
import app.resources2.SegmentList
import java.util.LinkedList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Maintains a small cache of data prefetched through a configurable upstream [DataSource].
 */
@UnstableApi
class DataSourcePrefetchCache internal constructor(builder: PrefetchCacheBuilder) {
    /**
     * Maximum number of queued prefetches.
     */
    private val maxEntries: Int
    private val upstreamFactory = builder.factory

    /**
     * Clock handed to each prefetch request.
     */
    private val clock: Clock = builder.clock

    /**
     * Download loaders list.
     */
    private val loaders = mutableListOf<PrefetchSession>()

    /**
     * Active or queued prefetches.
     */
    private val entries = LinkedList<PrefetchRequest>()
    private var cacheHits: Int
    private var cacheMisses: Int
    private var cacheDrops : Int

    init {
        maxEntries =  5
        // Three loaders, each with its own upstream DataSource and single-thread executor, limit
        // concurrent downloads to three.
        for (i in 0..2) {
            val source = upstreamFactory.createDataSource()
            val executor = Executors.newSingleThreadExecutor()
            loaders.add(PrefetchSession(source, executor))
        }
        cacheHits = 0
        cacheDrops = 0
        cacheMisses = 0
    }

    /**
     * Searching for the provided `dataSpec` segment in the cache.
     * If found, its prefetch result is returned.
     * In any case, remove the segment from the cache.
     *
     *
     * Note: this may block up to [PREFETCH_BLOCKING_TIMEOUT_MS] milliseconds
     * while waiting for a pending prefetch to complete.
     *
     * @param dataSpec DataSpec to look for
     * @return The prefetch result if found or null
     */
    fun takeEntry(dataSpec: DataSpec): PrefetchResult? {
        var result: PrefetchResult? = null
        //
        // Search forward the prefetch queue
        //
        val iterator = entries.iterator()
        while (iterator.hasNext()) {
            // We have a request, but drop it if the URI doesn't match
            val request = iterator.next()
            // Entries ahead of the matching URI are cancelled and removed, so a lookup discards
            // every queued prefetch for segments that were skipped over. The search stops at the
            // first match.
            if (request.uri != dataSpec.uri) {
                cacheDrops++
                DrmLogger.logDebug(
                    LOG_TAG,
                    "Cache drop for '" + request.uri + "' (" + cacheDrops + "), outdated"
                )
                request.cancel()
                iterator.remove()
                continue
            }
            // This request matches the requested URI, try to get the result
            try {
                if (request.result != null) {
                    result = request.result
                }
                else if (request.session != null) {
                    // Wait for the completion and take the result if possible
                    if (request.session!!.future != null) {
                        // This blocks the caller for up to PREFETCH_BLOCKING_TIMEOUT_MS (10 s). A
                        // timeout, cancellation or download failure lands in the catch below and
                        // counts as a drop.
                        result = request.session!!.future!!.get(
                            PREFETCH_BLOCKING_TIMEOUT_MS.toLong(),
                            TimeUnit.MILLISECONDS
                        )
                        // Clearing the future marks this session idle again, so updatePrefetches
                        // can pick it at the first free-loader search.
                        request.session!!.future = null
                    }
                }
                // Check for download errors, but reuse what we have so far
                if (result != null && result.error == null && result.data != null) {
                    // Found a valid prefetched segment
                    cacheHits++
                    DrmLogger.logDebug(
                        LOG_TAG,
                        "Found cache entry for '" + request.uri + "' (" + cacheHits + ")"
                    )
                } else {
                    // Sorry, not good
                    cacheDrops++
                    DrmLogger.logDebug(
                        LOG_TAG,
                        "Cache drop for '" + request.uri + "' (" + cacheDrops + ")"
                    )
                }
            } catch (e: Exception) {
                //
                // Either a download exception, a cancellation due to a timeout
                // or a thread exception
                //
                cacheDrops++
                DrmLogger.logDebug(
                    LOG_TAG,
                    "Cache drop for '" + request.uri + "' (" + cacheDrops + "): " + e.message
                )
            }
            // We have found an entry matching the URI, remove it from the queue
            request.cancel()
            iterator.remove()
            break
        }
        // A miss is counted only when no result was obtained. A matching entry with an error or no
        // data counts as a drop instead.
        if (result == null) {
            //
            // Miss
            //
            cacheMisses++
            DrmLogger.logDebug(LOG_TAG, "Cache miss for '" + dataSpec.uri + "' (" + cacheMisses + ")")
        }
        return result
    }

    /**
     * Start or update the prefetches with the provided list of segments.
     * Keeps pending or freshly completed prefetches that match the provided list.
     * Cancels and removes the unrequested prefetches.
     * In case of an update, fires new prefetch requests if new data is needed.
     *
     * @param prefetch List of segments beyond the seeking cursor
     */
    fun updatePrefetches(prefetch: SegmentList) {
        val dataSpecs = prefetch.dataSpecs
        val queue = entries
        DrmLogger.logDebug(LOG_TAG, "Refresh " + queue.size + " cached item(s)")
        // With an empty segment list the queue is left untouched, and nothing is cancelled or
        // added.
        if (dataSpecs.isNotEmpty()) {
            //
            // Delete unrequested prefetched entries
            //
            var i = 0
            var found = false
            val iterator = queue.iterator()
            while (iterator.hasNext()) {
                // Search the entry in the new list
                val request = iterator.next()
                for (o in dataSpecs) if (o.uri == request.uri) {
                    break
                }
                // The entry matches the new list cursor, keep it and move the cursor
                if (request.uri == dataSpecs[i].uri) {
                    i++
                    if (i >= dataSpecs.size) break
                    continue
                }
                // This entry is unwanted, cancel and remove it
                cacheDrops++
                request.cancel()
                iterator.remove()
            }
            //
            // Add
            //
            // On-going requests are not cancelled here
            //
            var available = 0
            // This count is only logged. Slot selection below checks the futures itself.
            for (session in loaders) {
                if (session.future == null || session.future!!.isDone()) {
                    available++
                }
            }
            DrmLogger.logDebug(LOG_TAG, "$available available loader(s)" )
            var prefetcher: PrefetchSession?
            var j = i
            // New requests start at index i, the first segment not already queued. The queue never
            // grows past maxEntries (5), though only three loaders download at once.
            while (j < dataSpecs.size && queue.size < maxEntries) {
                // Search for an idle prefetch slot
                prefetcher = null
                found = false
                for (session in loaders) {
                    // Only a null future means idle here. A finished but uncollected future is
                    // handled by the takeover loop below.
                    if (session.future == null) {
                        prefetcher = session
                        found = true
                        break
                    }
                }
                //
                // Not found ...
                // Take over the session of a queued entry whose download is done
                //
                if (!found) {
                    for (request in queue) {
                        val session = request.session
                        if (session == null) {
                            found = false
                            continue
                        }
                        // The finished download's result is moved into the request before its
                        // session is released. takeEntry later serves it from request.result
                        // without a session.
                        if (session.future == null || session.future!!.isDone()) {
                            // Take the result if there's no cancellation
                            request.result = try {
                                session.future?.get(
                                    PREFETCH_BLOCKING_TIMEOUT_MS.toLong(),
                                    TimeUnit.MILLISECONDS
                                )
                            } catch (e: Exception) {
                                null
                            }
                            session.future = null
                            // We found a session and its entry in the queue
                            // The entry keeps its result though
                            request.session = null
                            prefetcher = session
                            found = true
                            break
                        }
                    }
                }
                // No loader available
                if (prefetcher == null) {
                    break
                }
                //
                // Here, we have either an allocated session or an idle one
                //
                val data = request(dataSpecs[j], prefetcher)
                // The selected session always has a null future at this point, either idle or just
                // released, so the download starts immediately on its single-thread executor.
                if (data.session != null && data.session!!.future == null) {
                    // Start the new download on the idle session
                    data.session!!.run {
                        future = executor.submit(data.loader)
                    }
                }
                // Queue the new entry
                queue.add(data)
                DrmLogger.logDebug(
                    LOG_TAG,
                    "Add new entry for '" + data.uri + "' (" + queue.size + ")"
                )
                j++
            }
        }
    }

    /**
     * Allocate and prepare a prefetch request using a data spec and a session.
     */
    private fun request(
        dataSpec: DataSpec,
        prefetcher: PrefetchSession
    ): PrefetchRequest {
        return PrefetchRequest(dataSpec, prefetcher, clock)
    }

    class PrefetchCacheBuilder constructor(val factory: DataSource.Factory) {
        /**
         * Always the default clock, since the builder offers no way to set another.
         */
        val clock: Clock = Clock.DEFAULT
    }

    companion object {
        /**
         * Maximum time to wait for an unfinished prefetch.
         */
        const val PREFETCH_BLOCKING_TIMEOUT_MS = 10000
        private const val LOG_TAG = "DataSourcePrefetchCache"
    }
}
