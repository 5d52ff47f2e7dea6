/*
 * Wraps an optional BufferedSource behind a synchronized closed flag: source can be read only
 * before close, and close marks the wrapper closed and quietly closes the source if there is one.
 */
package app.storage

import app.util.closeQuietly
import java.io.File
import okio.BufferedSource

class FileSystemSource(
    private val sourceOrNull: BufferedSource?,
    private val fileProvider: () -> File,
    override val cleanup: FileSystem.Cleanup,
) : FileSystem {
    private var closed = false

    override val source: BufferedSource
        @Synchronized
        get() {
            check(!closed) { "closed" }
            return sourceOrNull!!
        }

    @Synchronized
    override fun close() {
        closed = true
        sourceOrNull?.closeQuietly()
    }
}
