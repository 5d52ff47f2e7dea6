/*
 * Defers one of two static calls until run. Kind 0 passes the holder and controller to
 * MediaController.Builder.a. Any other kind passes a session and its controller info to
 * MediaSessionImpl.f.
 */
package androidx.media3.session;

public final class w implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public w(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                MediaController.Builder.a((MediaControllerHolder) this.b, (MediaController) this.c);
                return;
            default:
                MediaSessionImpl.f((MediaSessionImpl) this.b, (MediaSession.ControllerInfo) this.c);
                return;
        }
    }
}
