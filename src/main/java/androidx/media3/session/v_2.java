/*
 * Reports whether an IllegalStateException is in fact a ForegroundServiceStartNotAllowedException.
 */
package androidx.media3.session;

import android.app.ForegroundServiceStartNotAllowedException;

public final class v_2 {
    public static boolean a(IllegalStateException exception) {
        // instanceof yields false for null, so a null argument returns false and does not throw.
        return exception instanceof ForegroundServiceStartNotAllowedException;
    }
}
