/*
 * Holds one object and uses it two ways. As a listener event, the object is treated as a legacy
 * ControllerInfo. As a session task, it is a Rating forwarded with the session, controller and
 * sequence number.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.util.ListenerSet;

public final class r3_2 implements ListenerSet.Event, MediaSessionStub.SessionTask {
    /**
     * Its runtime type must match the interface this instance is used through, since each method
     * casts it differently.
     */
    public final Object a;

    public r3_2(Object target) {
        this.a = target;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        MediaControllerImplLegacy.j((MediaControllerImplLegacy.ControllerInfo) this.a, (Player.Listener) listener);
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int seq) {
        return MediaSessionStub.P2((Rating) this.a, mediaSessionImpl, controllerInfo, seq);
    }
}
