/*
 * Stateless task with two roles. As a notification id provider it returns the default id for a
 * session. As a controller task it calls onRenderedFirstFrame on a MediaControllerImplBase.
 */
package androidx.media3.session;

public final class NotificationIdTask implements MediaControllerStub.ControllerTask, DefaultMediaNotificationProvider.NotificationIdProvider {
    @Override // androidx.media3.session.DefaultMediaNotificationProvider.NotificationIdProvider
    public int getNotificationId(MediaSession mediaSession) {
        return DefaultMediaNotificationProvider.Builder.getDefaultNotificationId(mediaSession);
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        mediaControllerImplBase.onRenderedFirstFrame();
    }
}
