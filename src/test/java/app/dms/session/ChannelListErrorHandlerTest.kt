/*
 * Checks the channel-list error path: an IOException given to a ChannelListErrorHandler built on
 * an ErrorResumer must resume the suspended coroutine with a failed ErrorResult coded STA005 that
 * carries the same exception, and post that same result once on the default EventBus, which this
 * class subscribes to.
 */
package app.dms.session

import android.app.Application
import app.channel.db.ErrorResumer
import events.ErrorResult
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelListErrorHandlerTest {
    private val posted = ArrayList<ErrorResult>()

    @Subscribe
    fun onError(event: ErrorResult) {
        posted += event
    }

    @Test
    fun aFailedChannelListRequestResumesTheStartUpWithSta005() = runBlocking {
        // Registering before accept is needed so the post is caught; finally unregisters so later
        // tests don't deliver to this instance.
        EventBus.getDefault().register(this@ChannelListErrorHandlerTest)
        val cause = IOException("DMS unreachable")
        try {
            // Suspends until the handler resumes the continuation through the ErrorResumer.
            val result = suspendCancellableCoroutine<ErrorResult> { continuation ->
                ChannelListErrorHandler<Throwable>(ErrorResumer(continuation)).accept(cause)
            }
            assertFalse(result.success)
            assertEquals("STA005", result.code)
            assertSame(cause, result.throwable)
            // Exactly one posted event, equal to the resumed result.
            assertEquals(listOf(result), posted)
        } finally {
            EventBus.getDefault().unregister(this@ChannelListErrorHandlerTest)
        }
    }
}
