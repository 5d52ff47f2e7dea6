/*
 * Forwards every lifecycle event, with the owner it came from, to LifecycleKt$eventFlow$1.e
 * together with the channel given at construction.
 */
package androidx.lifecycle;

import flows.EventChannel;

public final class i_2 implements LifecycleEventObserver {
    public final EventChannel a;

    public i_2(EventChannel channel) {
        this.a = channel;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        LifecycleKt$eventFlow$1.e(this.a, lifecycleOwner, event);
    }
}
