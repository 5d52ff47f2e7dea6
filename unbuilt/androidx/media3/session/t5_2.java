/*
 * A Runnable that stores up to four objects, a flag and a kind, and calls one of three static
 * handlers when run. Kind 0 targets MediaNotificationManager.f, kind 1 targets
 * MediaSessionImpl$1.a, and any other kind targets MediaSessionServiceStub.q. The handler casts
 * its fields to match, so the objects must be supplied in the positions that handler expects.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.session.legacy.MediaSessionManager;

public final class t5_2 implements Runnable {
    public final int a;
    public final Object c;
    public final Object d;
    public final boolean b;
    public final Object e;
    public final Object f;

    /**
     * Always builds a kind-1 task. It takes the flag as the third argument, while the general
     * constructor takes it fifth.
     */
    public t5_2(MediaSessionImpl$1 callback, MediaSession.MediaItemsWithStartPosition itemsWithStartPosition, boolean flag, MediaSession.ControllerInfo controllerInfo, Player.Commands commands) {
        this.a = 1;
        this.c = callback;
        this.d = itemsWithStartPosition;
        this.b = flag;
        this.e = controllerInfo;
        this.f = commands;
    }

    /**
     * Objects fill c, d, e and f in order, and the kind comes last. For example, kind 0 needs a
     * manager, a session, a we.c0_2 and an s5_2 in that order.
     */
    public t5_2(Object first, Object second, Object third, Object fourth, boolean flag, int kind) {
        this.a = kind;
        this.c = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
        this.b = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        if (kind == 0) {
            MediaNotificationManager.f((MediaNotificationManager) this.c, (MediaSession) this.d, (we.c0_2) this.e, (s5_2) this.f, this.b);
        } else if (kind != 1) {
            MediaSessionService.MediaSessionServiceStub.q((MediaSessionService.MediaSessionServiceStub) this.c, (IMediaController) this.d, (MediaSessionManager.RemoteUserInfo) this.e, (ConnectionRequest) this.f, this.b);
        } else {
            MediaSessionImpl$1.a((MediaSessionImpl$1) this.c, (MediaSession.MediaItemsWithStartPosition) this.d, this.b, (MediaSession.ControllerInfo) this.e, (Player.Commands) this.f);
        }
    }
}
