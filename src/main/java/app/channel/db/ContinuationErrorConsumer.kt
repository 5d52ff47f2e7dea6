/*
 * Logs the error with Timber, then resumes the continuation with null, so the waiting coroutine
 * receives null instead of an exception.
 */
package app.channel.db

class ContinuationErrorConsumer<T>(private val continuation: kotlinx.coroutines.CancellableContinuation<Any?>) : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(e: Throwable) {
        timber.log.Timber.Forest.e(e)
        continuation.resumeWith(Result.success(null))
    }
}
