/*
 * Holds a type and two objects that three callers read as different types. As a Consumer it
 * notifies a media controller listener from a legacy controller and its player info. As a listener
 * event it reports a player info change for type 0, or a media item transition otherwise. As a
 * session task it fetches the library root for a controller.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class LegacyPlayerEventTask implements ListenerSet.Event, Consumer, MediaSessionStub.SessionTask {
    public final int type;
    public final Object first;
    public final Object second;

    public LegacyPlayerEventTask(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        MediaControllerImplLegacy.notifyLegacyListener((MediaControllerImplLegacy) this.first, (MediaControllerImplLegacy.LegacyPlayerInfo) this.second, (MediaController.Listener) obj);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Only invoke reads type; accept and run ignore it.
        switch (this.type) {
            case 0:
                MediaControllerImplBase.notifyPlayerInfoChanged((PlayerInfo) this.first, (Integer) this.second, (Player.Listener) obj);
                return;
            default:
                MediaControllerImplBase.notifyMediaItemTransition((MediaItem) this.first, (Integer) this.second, (Player.Listener) obj);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        // The cast requires the session to be a MediaLibrarySessionImpl; a plain session throws
        // ClassCastException.
        return MediaSessionStub.getLibraryRootForController((String) this.first, (MediaLibraryService.LibraryParams) this.second, (MediaLibrarySessionImpl) mediaSessionImpl, controllerInfo, i);
    }
}
