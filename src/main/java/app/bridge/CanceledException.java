/*
 * Holds one shared CancellationException with the message "canceled", for reuse.
 */
package app.bridge;

import java.util.concurrent.CancellationException;

public final class CanceledException {
    public static final CancellationException canceledException = new CancellationException("canceled");
}
