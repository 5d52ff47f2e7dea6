/*
 * Async command whose run does no work and returns the same fixed future field from the
 * concurrency library on every call.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

public final class ImmediateNullCommand implements ConnectedControllersManager.AsyncCommand {
    @Override // androidx.media3.session.ConnectedControllersManager.AsyncCommand
    public final ListenableFuture run() {
        return com.google.common.util.concurrent.p_2.b;
    }
}
