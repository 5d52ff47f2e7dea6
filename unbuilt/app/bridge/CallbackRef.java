/*
 * Phantom reference to a ServiceRef that is enqueued on PhantomRefRegistry.callbackQueue once the
 * referent becomes phantom reachable. Its context, name and host fields stay readable, because a
 * phantom reference's get always returns null.
 */
package app.bridge;

import java.lang.ref.PhantomReference;

import zipline.bridge.ServiceRef;

public final class CallbackRef extends PhantomReference<ServiceRef> {
    public final ZiplineContext handler;
    public final String name;
    public final ServiceHost owner;

    public CallbackRef(ZiplineContext context, String name, ServiceHost host,
            ServiceRef reference) {
        super(reference, PhantomRefRegistry.callbackQueue);

        this.handler = context;
        this.name = name;
        this.owner = host;
    }
}
