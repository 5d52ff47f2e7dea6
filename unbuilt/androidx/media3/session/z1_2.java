/*
 * Holds two untyped objects and implements five callback interfaces, each of which casts them to
 * different types before forwarding to one static method. Only the interface whose casts match the
 * constructor arguments can be called. Any other path throws ClassCastException at the first
 * mismatched cast; for example, a stub and a Rating work only through the legacy session task.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class z1_2 implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask, Consumer {
    public final Object a;
    public final Object b;

    public z1_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object playerWrapper) {
        MediaSessionStub.X2((MediaSessionStub) this.a, (MediaSession.ControllerInfo) this.b, (PlayerWrapper) playerWrapper);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iSession, int sequence) {
        MediaControllerImplBase.F((MediaControllerImplBase) this.a, (MediaItem) this.b, iSession, sequence);
    }

    /**
     * Here b is an Integer, passed after the legacy ControllerInfo and before the listener.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        MediaControllerImplLegacy.q((MediaControllerImplLegacy.ControllerInfo) this.a, (Integer) this.b, (Player.Listener) listener);
    }

    /**
     * Session commands in a and player commands in b reach MediaSessionImpl.I in that order,
     * followed by the callback and sequence.
     */
    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb iController, int sequence) {
        MediaSessionImpl.I((SessionCommands) this.a, (Player.Commands) this.b, iController, sequence);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controller) {
        MediaSessionLegacyStub.q((MediaSessionLegacyStub) this.a, (Rating) this.b, controller);
    }
}
