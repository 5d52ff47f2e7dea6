/*
 * Lets a caller cancel a suspended continuation through the Cancellable interface; cancel hands a
 * shared exception to topActivity, and source only feeds toString.
 */
package app.bridge;

public final class CancelCallback implements Cancellable, NameReceiver {
    /**
     * Stays null until setName is called.
     */
    public String name;
    public final CallSource source;
    public final kotlinx.coroutines.CancellableContinuation topActivity;

    public CancelCallback(kotlinx.coroutines.CancellableContinuation continuation, CallSource callSource) {
        this.topActivity = continuation;
        this.source = callSource;
    }

    /**
     * Passes the shared CancellationException to topActivity.cancel. close() has nothing to release.
     */
    @Override
    public final void cancel() {
        this.topActivity.cancel(CanceledException.canceledException);
    }

    @Override
    public final void close() {
    }

    @Override
    public final void setName(String str) {
        this.name = str;
    }

    @Override
    public final String toString() {
        // String concatenation uses the source's toString, so a source printing as X gives
        // CancelCallback/X.
        return "CancelCallback/" + this.source;
    }
}
