/*
 * Checks that an Interactor delivers its values on the main looper and cannot run again once
 * disposed. Numbers records each value together with whether it arrived on the main looper, and
 * marks completion, which the test waits for while pumping the main looper.
 */
package interactors

import android.app.Application
import android.os.Looper
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InteractorTest {
    private class Numbers : Interactor<Int>(2) {
        val seen = mutableListOf<Pair<Int, Boolean>>()
        var done = false

        override fun buildObservable(): Observable<Int> = Observable.just(1, 2, 3)
        override fun onNext(value: Int) {
            // On a thread without a looper, myLooper() is null, so a value delivered off the main
            // thread is recorded as false.
            seen += value to (Looper.myLooper() == Looper.getMainLooper())
        }
        override fun onError(e: Throwable) = throw e
        override fun onComplete() {
            done = true
        }
    }

    /** The personal-data tasks run on the IO scheduler and hand results to the main thread. */
    @Test
    fun resultsReachTheMainThreadAndADisposedInteractorIsNotReused() {
        val numbers = Numbers()
        numbers.execute()
        val deadline = System.currentTimeMillis() + 5_000
        // Robolectric runs main-looper tasks only when idled, so this loop pumps it. The 5-second
        // deadline stops an interactor that never completes from hanging the test.
        while (!numbers.done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(listOf(1 to true, 2 to true, 3 to true), numbers.seen)

        numbers.dispose()
        // Reusing the interactor after dispose must throw.
        assertThrows(RuntimeException::class.java) { numbers.execute() }
    }
}
