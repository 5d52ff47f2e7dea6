package app.channel.db;

import events.ErrorResult;

import kotlinx.coroutines.CancellableContinuation;

import org.greenrobot.eventbus.EventBus;

public final class ErrorResumer {

	public final CancellableContinuation continuation;

	public ErrorResumer(CancellableContinuation continuation){
		this.continuation = continuation;
	}

	/**
	 * Posts the STA005 error on the bus, then resumes the continuation with the same event.
	 */
	public final void fail(String message, Throwable throwable) {
		final ErrorResult errorEvent = new ErrorResult(false, message, "STA005", throwable);
		EventBus.getDefault().post(errorEvent);
		continuation.resumeWith(errorEvent);
	}
}
