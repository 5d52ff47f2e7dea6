package app.metadata

import app.metadata.MetadataSource
import app.network.Result
import app.service.AppRouter
import com.alrelio.raltetro.base.data.model.MetadataProgram
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import timber.log.Timber

internal object MetadataInteractor {

    /**
     * Fetch metadata from our cache if the entry is still available, otherwise request a fresh
     * copy from our data source.
     */
    suspend fun getMetadata(metadataSource: MetadataSource): MetadataProgram? {
        val id = metadataSource.id ?: return null
        // A cache hit skips the network; a miss fetches remotely, and that fetch fills the cache
        // on success.
        return MetadataProgram.MetadataHelper.getCachedProgram(id) ?: fetchRemoteMetadata(metadataSource)
    }

    /**
     * Attempts to retrieve fresh metadata from the server and update
     * the cache, or return null if no entry for this key was available
     * or the call failed.
     */
    suspend fun fetchRemoteMetadata(metadataSource: MetadataSource): MetadataProgram? {
        val id = metadataSource.id ?: return null
        val ep = AppRouter.getStatus(metadataSource) ?: return null
        val result = ep.fetchMetadata(id) ?: return null
        return when (result) {
            is Result.Success -> {
                result.getOrNull()?.also {
                    // Guarded because the paired getMetadata runs two fetches at once on the IO
                    // dispatcher, and both may write the cache.
                    synchronized(MetadataProgram.cache) {
                        MetadataProgram.cache.put(id, it)
                    }
                }
            }
            else -> {
                // Failures are logged and never cached, so the next call retries the request.
                Timber.e(result.exceptionOrNull(), "Failed to retrieve metadata for assetId $id")
                null
            }
        }
    }

    /**
     * Fetches the program and the series metadata together; when both are given they are
     * loaded in parallel.
     */
    suspend fun getMetadata(
        s: MetadataSource?,
        e: MetadataSource?
    ): Pair<MetadataProgram?, MetadataProgram?> = coroutineScope {
        val first = s
        val second = e
        val firstId = first?.id
        val secondId = second?.id

        // A source with a null id gets null in its slot and causes no fetch.
        if (firstId == null && secondId == null) {
            Pair(null, null)
        } else if (firstId != null) {
            if (secondId == null) {
                Pair(withContext(Dispatchers.IO) { getMetadata(first) }, null)
            } else {
                // Both requests start before either is awaited, so they overlap; if one throws,
                // coroutineScope cancels the other.
                val firstAsync = async(Dispatchers.IO) { getMetadata(first) }
                val secondAsync = async(Dispatchers.IO) { getMetadata(second) }
                val firstResult = firstAsync.await()
                val secondResult = secondAsync.await()
                Pair(firstResult, secondResult)
            }
        } else {
            Pair(null, second!!.let { withContext(Dispatchers.IO) { getMetadata(it) } })
        }
    }
}
