/*
 * Stores two untyped values and reuses them under four interfaces; what first and second must be
 * depends on the entry point. There is no kind field, so the caller selects the behavior only by
 * which interface method it calls.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import java.util.List;

public final class ListenerSessionTask implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event, Consumer, MediaSessionStub.SessionTask {
    public final Object first;
    public final Object second;

    public ListenerSessionTask(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object listener) {
        MediaControllerImplBase.notifySessionCommands((MediaControllerImplBase) first, (SessionCommands) second, (MediaController.Listener) listener);
    }

    @Override
    public final void invoke(Object obj) {
        MediaControllerImplBase.dispatchPlayerInfoWithCode((PlayerInfo) first, (Integer) second, (Player.Listener) obj);
    }

    @Override
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        return MediaSessionStub.handleLibraryRequest((String) first, (MediaLibraryService.LibraryParams) second, (MediaLibrarySessionImpl) mediaSessionImpl, controllerInfo, i);
    }

    @Override
    public final void run(IMediaSession iMediaSession, int i) {
        MediaControllerImplBase.sendMediaItemsToSession((MediaControllerImplBase) first, (List) second, iMediaSession, i);
    }
}
