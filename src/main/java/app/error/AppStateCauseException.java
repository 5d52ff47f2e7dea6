/*
 * IllegalStateException variant that keeps the causing throwable along with the message.
 */
package app.error;

public final class AppStateCauseException extends IllegalStateException {
    public AppStateCauseException(String message, Throwable cause) {
        super(message, cause);
    }
}
