/*
 * Wraps PendingIntent.getForegroundService with a fixed request code of 0, so callers supply only
 * the context, intent and flags.
 */
package androidx.media3.session;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class ForegroundPendingIntents {
    public static PendingIntent getForegroundService(Context pContext, Intent pIntent, int pFlags) {
        return PendingIntent.getForegroundService(pContext, 0, pIntent, pFlags);
    }
}
