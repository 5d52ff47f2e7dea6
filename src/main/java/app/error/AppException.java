/*
 * Unchecked exception that carries a message together with its underlying cause.
 */
package app.error;

public final class AppException extends RuntimeException {
    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
