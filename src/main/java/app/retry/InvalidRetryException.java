/*
 * Checked exception carrying a message about a retry that is not valid.
 */
package app.retry;

public final class InvalidRetryException extends Exception {
    public InvalidRetryException(String message) {
        super(message);
    }
}
