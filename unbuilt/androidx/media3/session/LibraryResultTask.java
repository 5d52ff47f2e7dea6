/*
 * Wraps one target object that four callers read as different types. As an async function it turns
 * a LibraryResult into a root result future through the legacy library stub. As a listener event
 * it notifies a timeline change from player info. As a session task it runs a player task with the
 * int argument. As a legacy session task it passes the stub and controller to
 * onSessionTaskWithPlayerCommand.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.google.common.util.concurrent.ListenableFuture;

public final class LibraryResultTask implements ListenerSet.Event, com.google.common.util.concurrent.AsyncFunction, MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask {
    public final Object target;

    /**
     * No type field is kept, so the role is set by which interface the caller uses, and the target
     * must fit that role's cast.
     */
    public LibraryResultTask(Object target) {
        this.target = target;
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        return MediaLibraryServiceLegacyStub.onLibraryRootResult((MediaLibraryServiceLegacyStub) this.target, (LibraryResult) obj);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        MediaControllerImplBase.notifyTimelineChanged((PlayerInfo) this.target, (Player.Listener) obj);
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        return MediaSessionStub.invokePlayerTaskWithSequenceNumber((MediaSessionStub.ControllerPlayerTask) this.target, mediaSessionImpl, controllerInfo, i);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.onSessionTaskWithPlayerCommand((MediaSessionLegacyStub) this.target, controllerInfo);
    }
}
