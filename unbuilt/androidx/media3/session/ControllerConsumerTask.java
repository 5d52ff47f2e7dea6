/*
 * Binds a MediaControllerImplBase for two roles. As a Consumer it notifies each controller
 * listener it is given. As a remote session task it runs the custom command task when type is 0,
 * and the custom layout task for any other type.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class ControllerConsumerTask implements MediaControllerImplBase.RemoteSessionTask, Consumer {
    public final int type;
    public final MediaControllerImplBase controller;

    public ControllerConsumerTask(MediaControllerImplBase controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        MediaControllerImplBase.notifyControllerListener(this.controller, (MediaController.Listener) obj);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) {
        // accept ignores type; only this method reads it.
        switch (this.type) {
            case 0:
                MediaControllerImplBase.onSendCustomCommandTask(this.controller, iMediaSession, i);
                return;
            default:
                MediaControllerImplBase.onSetCustomLayoutTask(this.controller, iMediaSession, i);
                return;
        }
    }
}
