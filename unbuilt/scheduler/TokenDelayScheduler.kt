/*
 * Runs processor.stopWork for a token after a fixed 90-minute delay through the runnable
 * scheduler. Each pending runnable is kept by token so cancel can withdraw it.
 */
package scheduler

import app.di.ImageDisplayer
import androidx.work.impl.StartStopToken
import work.StartStopTokenProcessor
import java.util.concurrent.TimeUnit

class TokenDelayScheduler(
  private val runnableScheduler: ImageDisplayer,
  private val processor: StartStopTokenProcessor
) {
  private val lock = Any()
  private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90)
  private val pendingRunnables: MutableMap<StartStopToken, Runnable> = mutableMapOf()

  fun cancel(token: StartStopToken) {
    // remove returns null for an unknown or already cancelled token, so apply runs only when a
    // runnable was pending; its callback is removed outside the lock.
    synchronized(lock) {
      pendingRunnables.remove(token)
    }?.apply { runnableScheduler.removeCallback(this) }
  }

  fun schedule(token: StartStopToken) {
    // runs once the token has been pending for the whole timeout
    val runnable = Runnable { processor.stopWork(token) }

    synchronized(lock) {
      pendingRunnables[token] = runnable
    }

    runnableScheduler.postDelayed2(timeoutMillis, runnable)
  }
}
