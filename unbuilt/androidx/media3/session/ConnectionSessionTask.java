/*
 * Remote session task that passes its controller, the session binder and a sequence number to one
 * of two MediaControllerImplBase helpers, picked by kind.
 */
package androidx.media3.session;

public final class ConnectionSessionTask implements MediaControllerImplBase.RemoteSessionTask {
    public final int kind;
    public final MediaControllerImplBase controller;
    public ConnectionSessionTask(MediaControllerImplBase controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run(IMediaSession iSession, int seq) {
        // Only kind 0 reaches submitToSession; any other value, including negatives, falls through
        // to relayToSession.
        switch (kind) {
            case 0:
                MediaControllerImplBase.submitToSession(controller, iSession, seq);
                return;
            default:
                MediaControllerImplBase.relayToSession(controller, iSession, seq);
        }
    }
}
