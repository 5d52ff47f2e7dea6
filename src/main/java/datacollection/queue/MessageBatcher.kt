/*
 * Supplies the batch-reading step of the sender loop, filling a caller-supplied list when one is
 * passed.
 */
package datacollection.queue

import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import timber.log.Timber

/**
 * Waits for one element, then drains everything already buffered in the channel.
 */
suspend fun <T> collectBatch(
    channel: ReceiveChannel<T>,
    retBuffer: MutableList<T>?
): MutableList<T> {
    // Passing a list reuses it, so the caller must clear it between calls; null gets a fresh list.
    val batch = retBuffer ?: mutableListOf()

    try {
        batch.add(channel.receive())

        var next = channel.tryReceive().getOrNull()
        while (next != null) {
            batch.add(next)
            next = channel.tryReceive().getOrNull()
        }
    } catch (e: Exception) {
        // On a closed channel the first receive throws, so an empty list comes back without
        // logging; other errors are logged.
        if (e !is ClosedReceiveChannelException) Timber.e(e)
    }
    return batch
}
