/*
 * Holds a type and one target that four entry points read differently. As a Consumer it calls
 * MediaController.onControllerEvent with the listener and controller. As a listener event it
 * notifies an available commands change for type 1, or controller info from a legacy controller
 * otherwise. As a remote session task it runs the connected task. As a legacy session task it
 * sends a session event for a controller.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class MediaControllerEventTask implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event, MediaSessionLegacyStub.SessionTask, Consumer {
    public final int type;
    public final Object target;

    public MediaControllerEventTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        MediaController mediaController = (MediaController) this.target;
        MediaController.onControllerEvent((MediaController.Listener) obj, mediaController);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Type 1 is the only explicit case, so type 0 and every other value take the legacy
        // branch.
        switch (this.type) {
            case 1:
                MediaControllerImplBase.notifyAvailableCommandsChanged((PlayerInfo) this.target, (Player.Listener) obj);
                return;
            default:
                MediaControllerImplLegacy.notifyControllerInfo((MediaControllerImplLegacy.ControllerInfo) this.target, (Player.Listener) obj);
                return;
        }
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) {
        MediaControllerImplBase.onConnectedTask((MediaControllerImplBase) this.target, iMediaSession, i);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.onSendSessionEvent((MediaSessionLegacyStub) this.target, controllerInfo);
    }
}
