/*
 * Two-object carrier used as a remote session task, a controller task or a player-wrapper
 * Consumer. Each path casts a and b to its own types. It forwards them, with the caller-supplied
 * argument, to one static method in MediaControllerImplBase, MediaControllerStub or
 * MediaSessionStub.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Consumer;

import java.util.List;

public final class y0_2 implements MediaControllerImplBase.RemoteSessionTask, MediaControllerStub.ControllerTask, Consumer {
    public final Object a;
    public final Object b;

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iSession, int sequence) {
        MediaControllerImplBase.L((MediaControllerImplBase) this.a, (List) this.b, iSession, sequence);
    }

    /**
     * a is the session command set and b the player command set, the order in which
     * MediaControllerStub.T1 receives them.
     */
    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase controller) {
        MediaControllerStub.T1((SessionCommands) this.a, (Player.Commands) this.b, controller);
    }

    /**
     * a is the stub itself and b the track selection parameters, both passed before the wrapper.
     */
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object playerWrapper) {
        MediaSessionStub.Y2((MediaSessionStub) this.a, (TrackSelectionParameters) this.b, (PlayerWrapper) playerWrapper);
    }

    public y0_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
