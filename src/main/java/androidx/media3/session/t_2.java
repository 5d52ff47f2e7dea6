/*
 * Returns the message of a ForegroundServiceStartNotAllowedException through getMessage, which is
 * null when no message was set.
 */
package androidx.media3.session;

import android.app.ForegroundServiceStartNotAllowedException;

public final class t_2 {
    public static String a(ForegroundServiceStartNotAllowedException exception) {
        return exception.getMessage();
    }
}
