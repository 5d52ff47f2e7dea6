/*
 * Captures a notification manager, an int and a session when built. Each later notification change
 * is passed to MediaNotificationManager.d together with these captured values.
 */
package androidx.media3.session;

public final class s5_2 implements MediaNotification.Provider.Callback {
    public final MediaNotificationManager a;
    public final int b;
    public final MediaSession c;

    public s5_2(MediaNotificationManager mediaNotificationManager, int value, MediaSession mediaSession) {
        this.a = mediaNotificationManager;
        // The int is stored unchanged and passed to every later callback, so it stays the same for
        // the life of this instance.
        this.b = value;
        this.c = mediaSession;
    }

    @Override // androidx.media3.session.MediaNotification.Provider.Callback
    public final void onNotificationChanged(MediaNotification mediaNotification) {
        MediaNotificationManager.d(this.a, this.b, this.c, mediaNotification);
    }
}
