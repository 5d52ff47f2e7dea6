package app.dms.session;

import androidx.annotation.NonNull;

import app.tracking.EventDispatcher;

import coroutines.core.SuspendedCall;

import events.ErrorResult;

public final class ContinuationErrorHandler {

    public final SuspendedCall continuation;

    public ContinuationErrorHandler(SuspendedCall continuation) {
        this.continuation = continuation;
    }

    /**
     * Posts the error event, then resumes the continuation with that same ErrorResult instance.
     */
    public final void failWith(@NonNull String cause, Throwable error) {
        ErrorResult result = new ErrorResult(false, false, cause, error, 6);

        EventDispatcher.getInstance().post(result);

        continuation.resumeWith(result);
    }
}
