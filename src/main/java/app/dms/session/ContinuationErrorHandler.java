/*
 * Reports a settings failure in two ways. It builds an unsuccessful settings event that carries
 * the cause text and the error, posts it on the default EventBus, and then resumes the waiting
 * coroutine with that same event.
 */
package app.dms.session;


import events.DmsSettingsEvent;
import events.ErrorResult;

import kotlinx.coroutines.CancellableContinuation;

import org.greenrobot.eventbus.EventBus;

public final class ContinuationErrorHandler {

    public final CancellableContinuation<ErrorResult> continuation;

    public ContinuationErrorHandler(CancellableContinuation<ErrorResult> continuation) {
        this.continuation = continuation;
    }

    public final void failWith(String cause, Throwable error) {
        ErrorResult result = new DmsSettingsEvent(false, false, cause, error, null);

        EventBus.getDefault().post(result);

        continuation.resumeWith(result);
    }
}
