/*
 * Turns off the launcher badge for the given notification channel, changing that channel object in
 * place.
 */
package androidx.media3.session;

import android.app.NotificationChannel;

public final class NotificationChannelHelper {
    public static void hideBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }
}
