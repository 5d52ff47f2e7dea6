/*
 * Holds a single object that each of three task interfaces reads differently. The
 * controller-callback path reads it as an ImmutableList, the remote session call as the controller
 * itself, and the library-session request as a String.
 */
package androidx.media3.session;

import com.google.common.collect.ImmutableList;

public final class w2_2 implements MediaControllerImplBase.RemoteSessionTask, MediaSessionImpl.RemoteControllerTask, MediaSessionStub.SessionTask {
    public final Object a;

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb iController, int sequence) {
        // Here a must be an ImmutableList.
        MediaSessionImpl.u((ImmutableList) this.a, iController, sequence);
    }

    /**
     * a is the controller here, and the binder and sequence are passed through unchanged to
     * MediaControllerImplBase.i1.
     */
    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iSession, int sequence) {
        MediaControllerImplBase.i1((MediaControllerImplBase) this.a, iSession, sequence);
    }

    /**
     * The session is downcast to MediaLibrarySessionImpl, so a plain session throws
     * ClassCastException before MediaSessionStub.n2 is reached.
     */
    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl session, MediaSession.ControllerInfo controller, int sequence) {
        return MediaSessionStub.n2((String) this.a, (MediaLibrarySessionImpl) session, controller, sequence);
    }

    public w2_2(Object target) {
        this.a = target;
    }
}
