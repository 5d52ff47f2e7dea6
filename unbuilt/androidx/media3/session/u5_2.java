/*
 * A Runnable with a kind and four objects that forwards them to one of two static handlers. Kind 0
 * runs MediaNotificationManager.h with a future, a controller listener and a session. Any other
 * kind runs MediaSessionServiceLegacyStub.a with an AtomicReference, ControllerInfo and
 * ConditionVariable.
 */
package androidx.media3.session;

import androidx.media3.common.util.ConditionVariable;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicReference;

public final class u5_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    /**
     * The kind comes last, after all four objects, which are stored in b through e in order.
     */
    public u5_2(Object first, Object second, Object third, Object fourth, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
        this.e = fourth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        if (kind == 0) {
            MediaNotificationManager.h((MediaNotificationManager) this.b, (ListenableFuture) this.c, (MediaNotificationManager.MediaControllerListener) this.d, (MediaSession) this.e);
        } else {
            // The AtomicReference and ConditionVariable are held by reference, so whatever the
            // handler stores or signals through them is visible to any other holder.
            MediaSessionServiceLegacyStub.a((MediaSessionServiceLegacyStub) this.b, (AtomicReference) this.c, (MediaSession.ControllerInfo) this.d, (ConditionVariable) this.e);
        }
    }
}
