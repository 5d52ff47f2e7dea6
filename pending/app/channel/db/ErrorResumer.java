package app.channel.db;

import events.ErrorEvent;

public final class ErrorResumer {

	public final sv.k_2 continuation;

	public ErrorResumer(sv.k_2 continuation){
		this.continuation = continuation;
	}

	/**
	 * Hands the STA005 error to ex.c_2.b(), then resumes the continuation with the same event.
	 */
	public final void fail(String message, Throwable throwable) {
		final ErrorEvent errorEvent = new ErrorEvent(false, message, "STA005", throwable);
		ex.c_2.b().f(errorEvent);
		continuation.resumeWith(errorEvent);
	}
}
