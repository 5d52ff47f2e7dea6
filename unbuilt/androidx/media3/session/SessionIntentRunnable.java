/*
 * Runnable that chooses among three deferred calls by kind and casts both operands to the types
 * that branch needs.
 */
package androidx.media3.session;

import android.content.Intent;

public final class SessionIntentRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public SessionIntentRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        // Kind 0 handles a session and a controller update; kind 1 passes a session and an Intent
        // to the service; any other kind passes a session stub and a controller. A kind paired
        // with the wrong operands throws ClassCastException when run.
        switch (kind) {
            case 0:
                MediaSessionImpl.handleControllerUpdate((MediaSessionImpl) first, (MediaSession.ControllerInfo) second);
                return;
            case 1:
                MediaSessionService.handleSessionIntent((MediaSessionImpl)first, (Intent) second);
                return;
            default:
                MediaSessionStub.handleController((MediaSessionStub)first, (MediaSession.ControllerInfo)second);
                return;
        }
    }
}
