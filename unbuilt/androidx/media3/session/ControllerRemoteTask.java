/*
 * Holds an index and a target for two kinds of task. A remote session task notifies a session
 * command on a MediaControllerImplBase, using the session and int argument passed in. A player
 * task runs on a MediaSessionStub without dispatching exceptions. The index is passed to both
 * unchanged.
 */
package androidx.media3.session;

public final class ControllerRemoteTask implements MediaControllerImplBase.RemoteSessionTask, MediaSessionStub.ControllerPlayerTask {
    public final Object target;
    public final int index;

    public ControllerRemoteTask(int index, Object target) {
        this.target = target;
        this.index = index;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) {
        MediaControllerImplBase.onNotifySessionCommandTask((MediaControllerImplBase) this.target, this.index, iMediaSession, i);
    }

    @Override // androidx.media3.session.MediaSessionStub.ControllerPlayerTask
    public final void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo) {
        MediaSessionStub.invokePlayerTaskWithoutDispatchingException((MediaSessionStub) this.target, this.index, playerWrapper, controllerInfo);
    }
}
