/*
 * Carries one extras Bundle to both sides of a session. As a remote controller task it passes the
 * extras, with its int argument, to a controller callback. As a controller task it applies them to
 * a MediaControllerImplBase.
 */
package androidx.media3.session;

import android.os.Bundle;

public final class BundleControllerTask implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final Bundle extras;

    public BundleControllerTask(Bundle extras) {
        this.extras = extras;
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.setSessionExtrasOnCallback(this.extras, controllerCb, i);
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaControllerStub.setSessionExtrasOnController(this.extras, mediaControllerImplBase);
    }
}
