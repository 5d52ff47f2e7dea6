/*
 * Holds no state and serves three interfaces. As a ve.d_2 it converts a CommandButton to a Bundle
 * via toBundle. As a remote controller task it reports a rendered first frame with the given
 * sequence number. As a media item task it forwards to MediaSessionStub.Q2.
 */
package androidx.media3.session;

import android.os.RemoteException;

import java.util.List;

import ve.d_2;

public final class u6_2 implements MediaSessionImpl.RemoteControllerTask, MediaSessionStub.MediaItemPlayerTask, d_2 {
    @Override // ve.d_2
    public Object apply(Object button) {
        return ((CommandButton) button).toBundle();
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int seq) throws RemoteException {
        // A RemoteException thrown by the callback is declared and propagates to the caller.
        controllerCb.onRenderedFirstFrame(seq);
    }

    @Override // androidx.media3.session.MediaSessionStub.MediaItemPlayerTask
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
        MediaSessionStub.Q2(playerWrapper, controllerInfo, list);
    }
}
