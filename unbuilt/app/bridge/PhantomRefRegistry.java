/*
 * Shared ReferenceQueue that every CallbackRef registers with, plus a synchronized,
 * insertion-ordered set that can keep CallbackRefs strongly reachable, as a phantom reference must
 * be to get enqueued.
 */
package app.bridge;

import java.util.Collections;

import java.lang.ref.ReferenceQueue;
import java.util.LinkedHashSet;
import java.util.Set;

import zipline.bridge.ServiceRef;

public final class PhantomRefRegistry {
    public static final ReferenceQueue<ServiceRef> callbackQueue = new ReferenceQueue<>();
    public static final Set<CallbackRef> callbackRefs = Collections.synchronizedSet(new LinkedHashSet());
}
