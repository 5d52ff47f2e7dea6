/*
 * Carries two objects into one of two task interfaces. The run method the caller invokes decides
 * how a and b are cast, so an instance works only through the interface its arguments match.
 */
package androidx.media3.session;

import android.view.Surface;

public final class w0_2 implements MediaControllerImplBase.RemoteSessionTask, MediaSessionStub.SessionTask {
    public final Object a;
    public final Object b;

    /**
     * Controller side: a is the controller and b the Surface, forwarded to D0 with the caller's
     * binder and sequence unchanged.
     */
    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iSession, int sequence) {
        MediaControllerImplBase.D0((MediaControllerImplBase) this.a, (Surface) this.b, iSession, sequence);
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl session, MediaSession.ControllerInfo controller, int sequence) {
        return MediaSessionStub.Y1((MediaSessionStub.SessionTask) this.a, (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) this.b, session, controller, sequence);
    }

    public w0_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
