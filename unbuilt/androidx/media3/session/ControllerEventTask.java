/*
 * Holds an index and a target used by two callers. As a listener event it passes both to a player
 * listener through MediaControllerImplBase. As a legacy session task it runs an indexed session
 * command for the given controller. The target must match the type each caller casts it to.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class ControllerEventTask implements ListenerSet.Event, MediaSessionLegacyStub.SessionTask {
    public final Object target;
    public final int index;

    public ControllerEventTask(int index, Object target) {
        this.target = target;
        this.index = index;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        MediaControllerImplBase.onIndexedListenerEvent((MediaControllerImplBase) this.target, this.index, (Player.Listener) obj);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.onIndexedSessionCommand((MediaSessionLegacyStub) this.target, controllerInfo, this.index);
    }
}
