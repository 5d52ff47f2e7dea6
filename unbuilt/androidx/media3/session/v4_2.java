/*
 * A Runnable that captures a legacy library stub, a counter, a we.c0_2 value, a list and a future,
 * and passes all five to MediaLibraryServiceLegacyStub.f when run. The counter, list and future
 * are held by reference, so changes made through them are shared with any other holder of the same
 * objects.
 */
package androidx.media3.session;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class v4_2 implements Runnable {
    public final MediaLibraryServiceLegacyStub a;
    public final AtomicInteger b;
    public final we.c0_2 c;
    public final ArrayList d;
    public final com.google.common.util.concurrent.SettableFuture e;

    public v4_2(MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub, AtomicInteger atomicInteger, we.c0_2 values, ArrayList arrayList, com.google.common.util.concurrent.SettableFuture future) {
        this.a = mediaLibraryServiceLegacyStub;
        this.b = atomicInteger;
        this.c = values;
        this.d = arrayList;
        this.e = future;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Arguments are passed in the same order they were given to the constructor.
        MediaLibraryServiceLegacyStub.f(this.a, this.b, this.c, this.d, this.e);
    }
}
