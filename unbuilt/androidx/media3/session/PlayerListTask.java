/*
 * Holds an index and a target. As a listener event it sends a player command event from a
 * MediaControllerImplBase to the listener. As a media item player task it moves media items on a
 * PlayerWrapper for a controller, using the given list and the index.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import java.util.List;

public final class PlayerListTask implements ListenerSet.Event, MediaSessionStub.MediaItemPlayerTask {
    public final Object target;
    public final int index;

    public PlayerListTask(int index, Object target) {
        this.target = target;
        this.index = index;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        MediaControllerImplBase.onSendPlayerCommandEvent((MediaControllerImplBase) this.target, this.index, (Player.Listener) obj);
    }

    @Override // androidx.media3.session.MediaSessionStub.MediaItemPlayerTask
    public final void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
        MediaSessionStub.moveMediaItemsOnPlayer((MediaSessionStub) this.target, this.index, playerWrapper, controllerInfo, list);
    }
}
