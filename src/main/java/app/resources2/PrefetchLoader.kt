/*
 * Downloads the resource described by spec into memory on whichever thread runs call, and packages
 * the bytes, timing and response metadata as a PrefetchResult. Reads go through a StatsDataSource
 * that wraps the given source and counts the bytes. The finally block closes that source on every
 * path, so the result has to be built before it runs. Timeouts and other HTTP failures become
 * results that carry the error, while interruptions and other exceptions are only logged.
 */
package app.resources2

import androidx.media3.common.C
import androidx.media3.common.util.Clock
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSourceUtil
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.StatsDataSource
import java.io.ByteArrayInputStream
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.util.concurrent.Callable

@UnstableApi
class PrefetchLoader(
    source: DataSource,
    val spec: DataSpec,
    val clock: Clock,
) : Callable<PrefetchResult?> {
    /**
     * Wraps the source so that bytesRead counts the bytes read during this load; PrefetchResult
     * also takes its uri and headers from this wrapper.
     */
    val statsSource: StatsDataSource = StatsDataSource(source)

    @Throws(Exception::class)
    override fun call(): PrefetchResult? {
        DrmLogger.logDebug("DataSourcePrefetchCache", "Load start for '${spec.uri}'")

        // connStart is taken before open, and loadStart stays TIME_UNSET until open returns, which
        // separates connection time from transfer time.
        val connStart = clock.elapsedRealtime()
        var loadStart = C.TIME_UNSET

        var result: PrefetchResult? = null

        val data = ReadBuffer()
        try {
            // --- Connection ---
            val dataLength = statsSource.open(spec)
            loadStart = clock.elapsedRealtime()
            DrmLogger.logDebug("DataSourcePrefetchCache", "Connection time for '${spec.uri}' ${clock.elapsedRealtime() - connStart}ms")

            // --- Data body ---
            if (dataLength > 0) {
                // Known length: a single reservation of dataLength bytes, where each read asks
                // only for what is still missing. For example, 10000 bytes arriving as 6000 and
                // then 4000 end the loop when bytesRemaining reaches 0.
                var bytesRemaining = dataLength
                var target = data.reserve(bytesRemaining.toInt())
                while (true) {
                    val bytesRead: Int = statsSource.read(checkNotNull(data.data), target, bytesRemaining.toInt())
                    if (bytesRead < 0)
                        break
                    // Any read that returns fewer than 512 bytes is followed by a 5 ms pause
                    // before the next read.
                    if (bytesRead < 512 )
                        Thread.sleep(5)
                    bytesRemaining -= bytesRead.toLong()
                    target = data.position + bytesRead
                    data.position = target
                    if (bytesRemaining <= 0L)
                        break
                }
            } else {
                // Length not positive, which includes C.LENGTH_UNSET: reserves 48000 bytes before
                // each read and loops until the source signals end of input with a negative count.
                while (true) {
                    val target = data.reserve(48 * 1000)
                    val bytesRead: Int = statsSource.read(checkNotNull(data.data), target, 48 * 1000)
                    if (bytesRead < 0)
                        break
                    if (bytesRead < 512)
                        Thread.sleep(5)
                    data.position += bytesRead
                }
            }

            // --- Result ---
            val arr = data.data
            // A result is created only when at least one byte arrived, so an empty body returns
            // null.
            if (arr != null && (data.position != 0)) {
                result = PrefetchResult(
                    timing = LoadTiming(connStart, loadStart, clock.elapsedRealtime(), statsSource.bytesRead),
                    dataSource = statsSource
                )
                // The buffer drops its reference, leaving the array owned by the returned stream.
                data.data = null
                data.position = 0
                result.data = ByteArrayInputStream(arr)
            }

            DrmLogger.logDebug("DataSourcePrefetchCache", "Load end for '${spec.uri}' bytesLoaded=${statsSource.bytesRead} elapsedTime=${clock.elapsedRealtime() - loadStart}ms")
            return result
        } catch (e: Exception) {
            // A thread interrupt only logs, and result is normally still null here.
            if (e is InterruptedException) {
                DrmLogger.logDebug("DataSourcePrefetchCache", "Task interrupted for '${spec.uri}': ${e.message}")
            } else if (e is HttpDataSource.HttpDataSourceException) {
                if (e.cause is InterruptedIOException) {
                    if (e.cause is SocketTimeoutException) {
                        // A timeout still yields a result that carries the error
                        result = PrefetchResult(statsSource, e)
                    } else {
                        DrmLogger.logDebug("DataSourcePrefetchCache", "Request interrupted for '${spec.uri}': ${e.message}")
                    }
                } else {
                    // Any HTTP failure not caused by interrupted I/O yields a result with zeroed
                    // timing and the exception stored in error.
                    result = PrefetchResult(statsSource, e)
                    DrmLogger.logDebug("DataSourcePrefetchCache", "HTTP error for '${spec.uri}': ${e.message}")
                }
            } else {
                // Any other exception is logged with its stack trace and swallowed rather than
                // rethrown.
                val elapsed = clock.elapsedRealtime() - loadStart
                DrmLogger.logError("DataSourcePrefetchCache", "Load failed for '${spec.uri}': ${e.message} (elapsedTime=${elapsed}ms)")
                e.printStackTrace()
            }
            return result
        } finally {
            // Runs on every path, and only after any result has already copied the uri, response
            // code and headers out of statsSource.
            DataSourceUtil.closeQuietly(statsSource)
            data.data = null
            data.position = 0
        }
    }
}
