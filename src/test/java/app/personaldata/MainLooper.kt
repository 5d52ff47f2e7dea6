package app.personaldata

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Runs [block] off the main thread while the main looper turns, as the app's answers come back on it. */
fun <T> onMainLooper(block: suspend () -> T): T {
    val result = GlobalScope.async(Dispatchers.IO) { block() }
    settle { result.isCompleted }
    return runBlocking { result.await() }
}

/** Runs the main looper until the personal-data calls, answered on it, are done. */
fun settle(millis: Long = 20_000, until: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!until() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
