/*
 * Defers one of three two-argument static calls until run, chosen by kind. Kind 0 targets the
 * controller holder and 1 a session with controller info. Any other value passes the notification
 * manager and session to MediaSessionService.c.
 */
package androidx.media3.session;

public final class y_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                MediaControllerHolder.b((MediaControllerHolder) this.b, (MediaController) this.c);
                return;
            case 1:
                MediaSessionImpl.k((MediaSessionImpl) this.b, (MediaSession.ControllerInfo) this.c);
                return;
            default:
                MediaSessionService.c((MediaNotificationManager) this.b, (MediaSession) this.c);
                return;
        }
    }

    public y_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }
}
