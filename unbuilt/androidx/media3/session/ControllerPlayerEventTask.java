/*
 * Holds an int kind and an Object value and serves as a listener event, a remote controller task,
 * a legacy session task and a controller-player task. Each entry point casts value to the type its
 * static target needs, so the creator must pair value with the interface it will be called
 * through, or a ClassCastException follows at call time.
 */
package androidx.media3.session;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class ControllerPlayerEventTask implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask, MediaSessionStub.ControllerPlayerTask {
    /**
     * Only the RemoteControllerTask run() reads kind. The other methods cast value to their own
     * fixed types.
     */
    public final int kind;
    public final Object value;

    public ControllerPlayerEventTask(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void invoke(Object listener) {
        // As a ListenerSet event, value must be a MediaControllerImplLegacy.ControllerInfo, and
        // each listener gets it in turn.
        MediaControllerImplLegacy.dispatchControllerInfoUpdate((MediaControllerImplLegacy.ControllerInfo) this.value, (Player.Listener) listener);
    }

    @Override
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        switch (this.kind) {
            // Kind 1 expects an ImmutableList.
            case 1:
                MediaSessionImpl.sendCallback((com.google.common.collect.ImmutableList) value, controllerCb, i);
                return;
            // Any other kind treats value as DeviceInfo.
            default:
                MediaSessionImpl.PlayerListener.sendDeviceInfo((DeviceInfo) value, controllerCb, i);
                return;
        }
    }

    @Override
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        // Here value is the MediaSessionLegacyStub itself, handed back together with the
        // requesting controller.
        MediaSessionLegacyStub.serveControllerRequest((MediaSessionLegacyStub) this.value, controllerInfo);
    }

    @Override
    public final void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo) {
        // value must be a Consumer here.
        MediaSessionStub.acceptPlayer((Consumer) this.value, playerWrapper, controllerInfo);
    }
}
