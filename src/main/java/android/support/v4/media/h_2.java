/*
 * Wraps a full-screen-intent permission check on a Context and creates an empty PlaybackParams for
 * callers to configure.
 */
package android.support.v4.media;

import android.content.Context;
import android.media.PlaybackParams;

public final class h_2 {
    public static int a(Context context) {
        return context.checkSelfPermission("android.permission.USE_FULL_SCREEN_INTENT");
    }

    public static PlaybackParams d() {
        return new PlaybackParams();
    }
}
