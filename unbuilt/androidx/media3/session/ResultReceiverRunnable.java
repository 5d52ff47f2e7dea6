/*
 * Runnable that captures two operands and a kind and makes one of two deferred calls when run.
 */
package androidx.media3.session;

import android.os.ResultReceiver;

import com.google.common.util.concurrent.ListenableFuture;

public final class ResultReceiverRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ResultReceiverRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        // Kind 0 expects a session and a controller; every other kind expects a ListenableFuture
        // and the ResultReceiver that sendResultToReceiver reports to. Both branches take first,
        // then second.
        switch (kind) {
            case 0:
                MediaSessionImpl.handleControllerRequest((MediaSessionImpl) first, (MediaSession.ControllerInfo) second);
                return;
            default:
                MediaSessionLegacyStub.sendResultToReceiver((ListenableFuture) first, (ResultReceiver) second);
        }
    }
}
