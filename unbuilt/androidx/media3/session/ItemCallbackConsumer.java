/*
 * Pairs a target with a boolean flag for two separate uses; the target's type must match the entry
 * point that is called.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Consumer;

public final class ItemCallbackConsumer implements Consumer, MediaSessionStub.SessionTask {

    /**
     * Must be a ControllerCompatCallback when accept is called and a MediaItem when run is called;
     * the wrong type throws ClassCastException at the cast.
     */
    public final Object target;
    public final boolean flag;

    public ItemCallbackConsumer(Object target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }


    @Override
    public void accept(Object listener) {
        MediaControllerImplLegacy.ControllerCompatCallback.notifyListener((MediaControllerImplLegacy.ControllerCompatCallback) this.target, this.flag, (MediaController.Listener) listener);
    }


    @Override
    public Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controller, int i) {
        return MediaSessionStub.handleMediaItemWithFlag((MediaItem) this.target, this.flag, mediaSessionImpl, controller, i);
    }
}
