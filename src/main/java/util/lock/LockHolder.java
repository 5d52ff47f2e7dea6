/*
 * Provides one process-wide object to synchronize on across classes.
 */
package util.lock;

public final class LockHolder {
    public static final Object lock = new Object();
}
