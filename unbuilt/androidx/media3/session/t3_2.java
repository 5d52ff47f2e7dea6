/*
 * Carries a kind code and two objects, and serves three interfaces that each cast the pair
 * differently. The Consumer form treats them as a legacy controller and its ControllerInfo. The
 * session task form chooses by kind. The remote controller form expects two PlayerWrapper values.
 * Only the session task path reads the kind.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Rating;
import androidx.media3.common.util.Consumer;

public final class t3_2 implements Consumer, MediaSessionImpl.RemoteControllerTask, MediaSessionStub.SessionTask {
    public final int a;
    public final Object b;
    public final Object c;

    public t3_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    /**
     * Ignores the kind; the listener argument must be a MediaController.Listener.
     */
    @Override // androidx.media3.common.util.Consumer
    public void accept(Object listener) {
        MediaControllerImplLegacy.p((MediaControllerImplLegacy) this.b, (MediaControllerImplLegacy.ControllerInfo) this.c, (MediaController.Listener) listener);
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int seq) {
        int kind = this.a;
        // Kind 2 sends a SessionCommand and a Bundle to T2. Any other kind, such as 0, sends a
        // String and a Rating to V1.
        if (kind != 2) {
            return MediaSessionStub.V1((String) this.b, (Rating) this.c, mediaSessionImpl, controllerInfo, seq);
        }
        return MediaSessionStub.T2((SessionCommand) this.b, (Bundle) this.c, mediaSessionImpl, controllerInfo, seq);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int seq) {
        // Both stored objects must be PlayerWrapper instances, and the kind is not checked.
        MediaSessionImpl.j((PlayerWrapper) this.b, (PlayerWrapper) this.c, controllerCb, seq);
    }
}
