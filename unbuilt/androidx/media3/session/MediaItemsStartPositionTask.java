/*
 * Stateless helper for two callers. As a listener event it notifies a player listener through
 * MediaControllerImplBase. As a player task it sets media items with their start index and
 * position on a PlayerWrapper.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class MediaItemsStartPositionTask implements ListenerSet.Event, MediaSessionStub.MediaItemsWithStartPositionPlayerTask {
    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        MediaControllerImplBase.notifyPlayerListener((Player.Listener) obj);
    }

    @Override // androidx.media3.session.MediaSessionStub.MediaItemsWithStartPositionPlayerTask
    public void run(PlayerWrapper playerWrapper, MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition) {
        MediaUtils.setMediaItemsWithStartIndexAndPosition(playerWrapper, mediaItemsWithStartPosition);
    }
}
