/*
 * Stores an int and one object, and serves two controller interfaces whose casts of b differ. The
 * constructor taking a SessionError builds the MediaControllerStub.ControllerTask form. The
 * constructor taking a MediaControllerImplBase builds the RemoteSessionTask form.
 */
package androidx.media3.session;

public final class t2_2 implements MediaControllerImplBase.RemoteSessionTask, MediaControllerStub.ControllerTask {
    public final int a;
    public final Object b;

    /**
     * The int comes first here but second in the other constructor, so overload choice depends on
     * argument order.
     */
    public t2_2(int value, SessionError sessionError) {
        this.a = value;
        this.b = sessionError;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession iMediaSession, int seq) {
        // b must be a MediaControllerImplBase, so only instances from the second constructor suit
        // this path.
        MediaControllerImplBase.t0((MediaControllerImplBase) this.b, this.a, iMediaSession, seq);
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public void run(MediaControllerImplBase mediaControllerImplBase) {
        // b must be a SessionError, and the controller is supplied by the caller.
        MediaControllerStub.U1(this.a, (SessionError) this.b, mediaControllerImplBase);
    }

    public t2_2(MediaControllerImplBase mediaControllerImplBase, int value) {
        this.b = mediaControllerImplBase;
        this.a = value;
    }
}
