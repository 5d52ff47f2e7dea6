/*
 * A Runnable that holds a kind and two objects and calls one of four static handlers. Kind 0
 * passes a SettableFuture and an ArrayList. Kinds 1 and 2 pass a MediaSessionImpl with a
 * ControllerInfo or a PlayerWrapper. Any other kind passes a MediaSessionLegacyStub with a
 * PlayerWrapper.
 */
package androidx.media3.session;

import java.util.ArrayList;

public final class u4 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public u4(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        if (kind == 0) {
            MediaLibraryServiceLegacyStub.h((com.google.common.util.concurrent.SettableFuture) this.b, (ArrayList) this.c);
        } else if (kind == 1) {
            MediaSessionImpl.w((MediaSessionImpl) this.b, (MediaSession.ControllerInfo) this.c);
        } else if (kind != 2) {
            MediaSessionLegacyStub.b((MediaSessionLegacyStub) this.b, (PlayerWrapper) this.c);
        } else {
            MediaSessionImpl.F((MediaSessionImpl) this.b, (PlayerWrapper) this.c);
        }
    }
}
