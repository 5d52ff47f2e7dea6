/*
 * Retries a suspending block that returns Result. A success returns at once, and a failure is
 * retried after a backoff delay while the predicate accepts its exception. The final try is
 * returned whatever its outcome.
 */
package app.retry

import app.events.Logger2 as Logger
import app.network.Result
import app.ui3.CommonUtils
import kotlinx.coroutines.delay

/**
 * Makes at most three calls.
 */
suspend fun <T> retry(block: suspend () -> Result<T>): Result<T> =
    retryWithDelay(RetryBackoff(500L), 3, CommonUtils(12), block)

suspend fun <T> retryWithDelay(
    backOff: RetryBackoff,
    times: Int,
    predicate: CommonUtils?,
    block: suspend () -> Result<T>,
): Result<T> {
    val debugging = false

    // With times = 3, two attempts run here and a third below, and a times of 1 or less calls
    // block once.
    repeat(times - 1) { attempt ->
        if (debugging) Logger.log("try = [$attempt]")

        val result = block()

        if (result is Result.Success) {
            return result
        }

        val throwable = result.exceptionOrNull()

        if (debugging) Logger.log("exception: $throwable")

        // Without a predicate every failure is retried
        if (predicate != null && (throwable == null || !predicate.isTimeoutException(throwable))) {
            return result
        }

        if (debugging) Logger.log("retrying because throwable = [$throwable]")

        val delayMillis = backOff.nextDelay()
        // A -1 delay stops early with RetryTimeoutException, dropping the last error.
        if (delayMillis == -1L) {
            return Result.Error(RetryTimeoutException())
        }

        if (debugging) Logger.log("waiting [$delayMillis]ms before new retry")

        delay(delayMillis)
    }

    if (debugging) Logger.log("last retry")
    return block()
}
