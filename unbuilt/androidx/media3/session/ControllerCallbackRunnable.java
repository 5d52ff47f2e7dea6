/*
 * Runnable that defers one of two calls, chosen by type, using three stored objects and a
 * Cloneable extra. Type 0 adds a controller callback through MediaNotificationManager. Any other
 * type reports a broadcast result through ControllerLegacyCbForBroadcast.
 */
package androidx.media3.session;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ControllerCallbackRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Cloneable extra;

    public ControllerCallbackRunnable(Object first, Object second, Object third, Cloneable extra, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The casts below depend on type. For example, type 0 needs a MediaNotificationManager, a
        // MediaController, a String and a Bundle, and a mismatched object throws
        // ClassCastException when run, not when constructed.
        switch (this.type) {
            case 0:
                MediaNotificationManager.onAddControllerCallback((MediaNotificationManager) this.first, (MediaController) this.second, (String) this.third, (Bundle) this.extra);
                return;
            default:
                MediaSessionLegacyStub.ControllerLegacyCbForBroadcast.onBroadcastResult((MediaSessionLegacyStub.ControllerLegacyCbForBroadcast) this.first, (AtomicInteger) this.second, (List) this.third, (ArrayList) this.extra);
                return;
        }
    }
}
