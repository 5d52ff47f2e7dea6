/*
 * Runs one of two MediaControllerImplBase remote tasks against a stored controller, chosen by the
 * kind code.
 */
package androidx.media3.session;

public final class v2_2 implements MediaControllerImplBase.RemoteSessionTask {
    public final int a;
    public final MediaControllerImplBase b;

    public v2_2(MediaControllerImplBase mediaControllerImplBase, int kind) {
        this.a = kind;
        this.b = mediaControllerImplBase;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int seq) {
        // Kind 0 runs w0, and any nonzero kind runs n; the session and sequence number pass
        // through unchanged.
        if (this.a != 0) {
            MediaControllerImplBase.n(this.b, iMediaSession, seq);
        } else {
            MediaControllerImplBase.w0(this.b, iMediaSession, seq);
        }
    }
}
