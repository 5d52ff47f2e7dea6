/*
 * Checked exception signalling that retries ran out of allowed time.
 */
package app.retry;

public final class RetryTimeoutException extends Exception {
    public RetryTimeoutException() {
        super("Maximum time reached for retries.");
    }
}
