/*
 * Narrows an IllegalStateException to ForegroundServiceStartNotAllowedException by a plain cast,
 * so the argument must already have that runtime type.
 */
package androidx.media3.session;

import android.app.ForegroundServiceStartNotAllowedException;

public final class u_2 {
    public static ForegroundServiceStartNotAllowedException a(IllegalStateException exception) {
        // An exception of any other IllegalStateException type throws ClassCastException here, so
        // callers can test first with the instanceof check in v_2.
        return (ForegroundServiceStartNotAllowedException) exception;
    }
}
