/*
 * Binds a custom command request to a listener. accept passes the controller, command, extras and
 * request id to MediaControllerImplBase.X, with the listener last.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.util.Consumer;

public final class z2_2 implements Consumer {
    public final MediaControllerImplBase a;
    public final SessionCommand b;
    public final Bundle c;
    public final int d;

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object listener) {
        int requestId = this.d;
        MediaControllerImplBase.X(this.a, this.b, this.c, requestId, (MediaController.Listener) listener);
    }

    /**
     * Parameters arrive in the reverse of field order; the id comes first here but is forwarded
     * fourth.
     */
    public z2_2(int requestId, SessionCommand command, Bundle extras, MediaControllerImplBase controller) {
        this.a = controller;
        this.b = command;
        this.c = extras;
        this.d = requestId;
    }
}
