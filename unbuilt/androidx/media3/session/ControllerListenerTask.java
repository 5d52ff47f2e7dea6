/*
 * Binds a MediaControllerImplBase so it can serve as a listener consumer, which passes each
 * MediaController.Listener to notifyControllerListener, or as a remote session task, which passes
 * the session binder and sequence number to invokeOnSession. Both paths use the same controller.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class ControllerListenerTask implements MediaControllerImplBase.RemoteSessionTask, Consumer {

    public final MediaControllerImplBase controller;

    public ControllerListenerTask(MediaControllerImplBase controller) {
        this.controller = controller;
    }

    @Override
    public final void accept(Object controllerListener) {
        MediaControllerImplBase.notifyControllerListener(this.controller, (MediaController.Listener) controllerListener);
    }

    @Override
    public final void run(IMediaSession iSession, int seq) {
        MediaControllerImplBase.invokeOnSession(this.controller, iSession, seq);
    }
}
