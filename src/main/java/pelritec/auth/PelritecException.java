/*
 * Checked exception family for pelritec failures, each case a static subclass passing a message
 * and cause up to Exception.
 */
package pelritec.auth;

import java.util.concurrent.TimeoutException;

/**
 * Common checked base, so callers can catch every pelritec failure in one clause.
 */
public abstract class PelritecException extends Exception {
    public PelritecException(String str, Throwable th) {
        super(str, th);
    }

    /**
     * This and the next class both carry a caller-supplied message and cause and differ only in
     * type, so catch clauses can tell them apart.
     */
    public static final class PelritecWrappedException extends PelritecException {
        public PelritecWrappedException(String str, Throwable th) {
            super(str, th);
        }
    }

    public static final class PelritecCauseException extends PelritecException {
        public PelritecCauseException(String str, Throwable th) {
            super(str, th);
        }
    }

    public static final class SessionDisconnectedException extends PelritecException {
        public SessionDisconnectedException() {
            // Fixed message and no cause.
            super("Session disconnected", null);
        }
    }

    public static final class GamingNotSupportedException extends PelritecException {
        /**
         * The given TimeoutException becomes the cause, under a fixed message.
         */
        public GamingNotSupportedException(TimeoutException timeoutException) {
            super("Gaming not supported", timeoutException);
        }
    }
}
