/*
 * Starts a queue's sender loop, which returns only once cancelled.
 */
package datacollection.queue

class QueueStartAction(private val queue: Queue2) {

    suspend fun invokeSuspend() {
        queue.sender.drain()
    }
}
