/*
 * Creates a notification channel from the given id and name at IMPORTANCE_LOW; nothing else about
 * the channel is set.
 */
package androidx.media3.session;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelFactory {
    public static NotificationChannel createNotificationChannel(String channelId, String channelName) {
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
    }
}
