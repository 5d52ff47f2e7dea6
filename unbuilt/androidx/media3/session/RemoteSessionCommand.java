/*
 * Remote session task bound to one MediaControllerImplBase. When run with a session and an int
 * argument, type 0 runs the connect-to-service task and any other type runs the add-media-items
 * task, both through static MediaControllerImplBase methods.
 */
package androidx.media3.session;

public final class RemoteSessionCommand implements MediaControllerImplBase.RemoteSessionTask {
    public final int type;
    public final MediaControllerImplBase controller;

    public RemoteSessionCommand(MediaControllerImplBase controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) {
        switch (this.type) {
            case 0:
                MediaControllerImplBase.onConnectToServiceTask(this.controller, iMediaSession, i);
                return;
            default:
                MediaControllerImplBase.onAddMediaItemsTask(this.controller, iMediaSession, i);
                return;
        }
    }
}
