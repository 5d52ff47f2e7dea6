/*
 * Opens files through DatabaseOpenHelper while a semaphore caps how many opens run at once.
 * LoaderFactory owns one Semaphore sized by concurrentOpens and passes it to every loader it
 * creates, so the cap covers all of them. ErrorTrackingSource records the last exception a read
 * threw and still rethrows it.
 */
package app.storage

import app.fetch.LoaderRequest
import app.request.FileLoadOptions
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import okio.Buffer
import okio.ForwardingSource
import okio.Source

class SemaphoreGuardedLoader(
    private val fileSystem: FileSystem,
    private val fileLoadOptions: FileLoadOptions,
    private val semaphore: Semaphore,
    private val policy: LoadPolicy
) : DatabaseSessionHost {

    override suspend fun load(): LoadResult {
        // Acquire sits outside the try, so a cancelled wait never releases a permit it did not
        // take.
        semaphore.acquire()
        try {
            // Runs the blocking open so that coroutine cancellation can interrupt it.
            return runInterruptible {
                DatabaseOpenHelper.openFile(fileSystem, fileLoadOptions)
            }
        } finally {
            semaphore.release()
        }
    }

    class ErrorTrackingSource(delegate: Source) : ForwardingSource(delegate) {

        var lastError: Exception? = null

        override fun read(sink: Buffer, byteCount: Long): Long {
            try {
                return super.read(sink, byteCount)
            } catch (e: Exception) {
                lastError = e
                throw e
            }
        }
    }

    class LoaderFactory(concurrentOpens: Int, private val policy: LoadPolicy) :
        DatabaseSessionHost.PlayerError {
        private val concurrencyLimiter = Semaphore(concurrentOpens)

        override fun create(
            request: LoaderRequest,
            fileLoadOptions: FileLoadOptions
        ): SemaphoreGuardedLoader {
            return SemaphoreGuardedLoader(
                request.fileSystem,
                fileLoadOptions,
                concurrencyLimiter,
                policy
            )
        }

        /**
         * Any two LoaderFactory instances are equal, whatever their permit count or policy.
         */
        override fun equals(other: Any?): Boolean {
            return other is LoaderFactory
        }

        override fun hashCode(): Int {
            return LoaderFactory::class.java.hashCode()
        }
    }
}
