/*
 * Runnable that defers one of three calls, chosen by type, using two stored objects. Type 0 runs a
 * controller task on a MediaControllerImplBase. Type 1 passes a SettableFuture and a
 * ListenableFuture to MediaLibraryServiceLegacyStub.forwardResult. Any other type runs a
 * controller task on a MediaSessionImpl for one controller.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

public final class ControllerRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public ControllerRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                MediaControllerStub.runControllerTask((MediaControllerImplBase) this.first, (MediaControllerStub.ControllerTask) this.second);
                return;
            case 1:
                MediaLibraryServiceLegacyStub.forwardResult((com.google.common.util.concurrent.SettableFuture) this.first, (ListenableFuture) this.second);
                return;
            default:
                MediaSessionImpl.onControllerTask((MediaSessionImpl) this.first, (MediaSession.ControllerInfo) this.second);
                return;
        }
    }
}
