package app.channel.db

class ContinuationErrorConsumer<T>(private val continuation: sv.k_2<Any?>) : pr.b_2<Throwable> {
    override fun accept(e: Throwable) {
        timber.log.Timber.Forest.b(e)
        // The error is reported and then swallowed; the waiting caller resumes with null, not an
        // exception.
        continuation.resumeWith(Result.success(null))
    }
}
