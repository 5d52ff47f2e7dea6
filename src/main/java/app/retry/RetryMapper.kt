/*
 * Rx retryWhen handler that numbers each upstream error and either rethrows it to stop retrying or
 * emits after a delay from the backoff to resubscribe.
 */
package app.retry

import app.ui3.CommonUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

open class RetryMapper(
        val delayPolicy: RetryBackoff,
        val retryFilter: CommonUtils
) : Function<Observable<Throwable>, Observable<Long>> {
    class DefaultRetryMapper : RetryMapper(
            delayPolicy = RetryBackoff(500L),
            retryFilter = CommonUtils(12)
    )

    final override fun apply(observable: Observable<Throwable>): Observable<Long> {
        /**
         * range(1, 4) pairs errors with 1 to 4, so errors 1 to 3 that pass the filter are retried
         * and the fourth is rethrown, ending the stream.
         */
        return observable.zipWith(
                Observable.range(1, 4),
                BiFunction<Throwable, Int, Int> { error, attempt ->
                    // Gives up on the last attempt or on errors the filter does not retry
                    if (attempt > 3 || !retryFilter.isTimeoutException(error)) {
                        throw error
                    }
                    attempt
                }
        ).flatMap { Observable.timer(delayPolicy.nextDelay(), TimeUnit.MILLISECONDS) }
    }
}
