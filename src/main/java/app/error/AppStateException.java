/*
 * IllegalStateException that carries only a message, with no cause attached.
 */
package app.error;

public final class AppStateException extends IllegalStateException {
    public AppStateException(String message) {
        super(message);
    }
}
