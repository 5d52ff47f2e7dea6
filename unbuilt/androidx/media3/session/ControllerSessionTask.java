/*
 * Binds a MediaControllerImplBase and a kind. accept notifies a controller listener whatever the
 * kind, while run forwards the session binder and sequence number to one of two helpers, so the
 * kind only affects run.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class ControllerSessionTask implements Consumer, MediaControllerImplBase.RemoteSessionTask {

    public final int kind;
    public final MediaControllerImplBase controller;

    public ControllerSessionTask(MediaControllerImplBase controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void accept(Object controllerListener) {
        MediaControllerImplBase.notifyControllerListenerChange(this.controller, (MediaController.Listener) controllerListener);
    }

    @Override
    public void run(IMediaSession iSession, int seq) {
        // Kind 1 selects forwardToSession; 0 and every other value go to dispatchToSession.
        switch (kind) {
            case 1:
                MediaControllerImplBase.forwardToSession(this.controller, iSession, seq);
                return;
            default:
                MediaControllerImplBase.dispatchToSession(this.controller, iSession, seq);
                return;
        }
    }
}
