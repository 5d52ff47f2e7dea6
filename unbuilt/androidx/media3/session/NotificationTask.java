/*
 * Pairs a kind with either a controller or a PendingIntent; the constructor used decides which run
 * overload can succeed.
 */
package androidx.media3.session;

import android.app.PendingIntent;

public final class NotificationTask implements MediaControllerImplBase.RemoteSessionTask, MediaControllerStub.ControllerTask {

    public final int kind;
    public final Object target;

    /**
     * Controller form, for the remote session task; its argument order is (target, kind), the
     * reverse of the other constructor.
     */
    public NotificationTask(MediaControllerImplBase target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public NotificationTask(int kind, PendingIntent target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run(IMediaSession mediaSession, int i) {
        MediaControllerImplBase.sendIndexToSession((MediaControllerImplBase) this.target, this.kind, mediaSession, i);
    }

    @Override
    public final void run(MediaControllerImplBase controller) {
        PendingIntent pendingIntent = (PendingIntent) this.target;
        MediaControllerStub.applyPendingIntent(this.kind, pendingIntent, controller);
    }
}
