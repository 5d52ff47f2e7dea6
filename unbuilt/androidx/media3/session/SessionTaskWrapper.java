/*
 * Keeps three objects whose meaning depends on the caller. As an async function it treats them as
 * a session, a controller and a player task, and applies the incoming MediaItemsWithStartPosition
 * to them. As a legacy session task it treats them as a legacy stub, a custom SessionCommand and a
 * Bundle, and runs the custom command for the given controller.
 */
package androidx.media3.session;

import android.os.Bundle;

import com.google.common.util.concurrent.ListenableFuture;

public final class SessionTaskWrapper implements MediaSessionLegacyStub.SessionTask, com.google.common.util.concurrent.AsyncFunction {
    public final Object first;
    public final Object second;
    public final Object third;

    public SessionTaskWrapper(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        return MediaSessionStub.applyItemsWithStartPosition((MediaSessionImpl) this.first, (MediaSession.ControllerInfo) this.second, (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) this.third, (MediaSession.MediaItemsWithStartPosition) obj);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.onCustomCommand((MediaSessionLegacyStub) this.first, (SessionCommand) this.second, (Bundle) this.third, controllerInfo);
    }
}
