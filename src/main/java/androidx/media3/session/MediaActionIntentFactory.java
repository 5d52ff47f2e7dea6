/*
 * Asks the action factory for a pending intent for the session, always with the fixed command
 * value 3.
 */
package androidx.media3.session;

import android.app.PendingIntent;

public final class MediaActionIntentFactory {
    public static PendingIntent createActionIntent(MediaNotification.ActionFactory actionFactory, MediaSession mediaSession) {
        return actionFactory.createMediaActionPendingIntent(mediaSession, 3L);
    }
}
