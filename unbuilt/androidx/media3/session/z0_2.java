/*
 * Stores an int and an owner object for either a media-item player task or a remote session task.
 * Both paths pass the owner first and the int second, then the caller's arguments.
 */
package androidx.media3.session;

import java.util.List;

public final class z0_2 implements MediaControllerImplBase.RemoteSessionTask, MediaSessionStub.MediaItemPlayerTask {
    public final Object b;
    public final int a;

    @Override // androidx.media3.session.MediaSessionStub.MediaItemPlayerTask
    public final void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controller, List mediaItems) {
        MediaSessionStub.g2((MediaSessionStub) this.b, this.a, playerWrapper, controller, mediaItems);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iSession, int sequence) {
        MediaControllerImplBase.Y((MediaControllerImplBase) this.b, this.a, iSession, sequence);
    }

    /**
     * The constructor takes the int before the owner, the reverse of the order used when
     * forwarding.
     */
    public z0_2(int index, Object owner) {
        this.b = owner;
        this.a = index;
    }
}
