/*
 * Holds one object that the listener event path treats as AudioAttributes and the remote session
 * path treats as a SurfaceCallback. Each instance suits only the path matching what it was built
 * with.
 */
package androidx.media3.session;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class v0_2 implements ListenerSet.Event, MediaControllerImplBase.RemoteSessionTask {
    public final Object a;

    public v0_2(Object target) {
        this.a = target;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        MediaControllerImplBase.c1((AudioAttributes) this.a, (Player.Listener) listener);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession iMediaSession, int seq) {
        // A stored AudioAttributes would fail this cast with ClassCastException, so only
        // SurfaceCallback instances belong here.
        MediaControllerImplBase.SurfaceCallback.d((MediaControllerImplBase.SurfaceCallback) this.a, iMediaSession, seq);
    }
}
