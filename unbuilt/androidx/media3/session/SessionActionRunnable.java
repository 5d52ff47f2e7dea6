/*
 * Runnable that runs one of two session routines on a captured MediaSessionImpl.
 */
package androidx.media3.session;

public final class SessionActionRunnable implements Runnable {

    public final int kind;
    public final MediaSessionImpl session;

    public SessionActionRunnable(MediaSessionImpl session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final void run() {
        // Kind 0 runs the action; all other values run the follow-up.
        switch (kind) {
            case 0:
                MediaSessionImpl.runSessionAction(session);
                return;
            default:
                MediaSessionImpl.runSessionFollowUp(session);
        }
    }
}
