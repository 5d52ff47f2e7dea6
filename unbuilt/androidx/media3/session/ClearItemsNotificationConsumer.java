/*
 * Serves two roles: as a Consumer it clears all media items from a PlayerWrapper, and as a
 * notification ID provider it returns the default provider's ID for the session.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class ClearItemsNotificationConsumer implements Consumer, DefaultMediaNotificationProvider.NotificationIdProvider {
    @Override
    public void accept(Object obj) {
        ((PlayerWrapper) obj).clearMediaItems();
    }

    @Override
    public int getNotificationId(MediaSession mediaSession) {
        return DefaultMediaNotificationProvider.getDefaultNotificationId(mediaSession);
    }
}
