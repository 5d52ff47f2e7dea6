package app.dms.session

import events.ErrorResult
import events.PlatformApiEndpointsEvent
import kotlinx.coroutines.CancellableContinuation
import org.greenrobot.eventbus.EventBus

/**
 * One request for the platform endpoint catalogue: the settings manager that keeps the result and
 * the caller waiting for it. A failure is posted and handed to the caller as the same event.
 */
class EndpointsRequest(
    val manager: DmsSettingsManager,
    val continuation: CancellableContinuation<ErrorResult>,
) {
    fun fail(message: String?, code: String?, throwable: Throwable?) {
        val event = PlatformApiEndpointsEvent(false, message, code, throwable)
        EventBus.getDefault().post(event)
        continuation.resumeWith(Result.success(event))
    }
}
