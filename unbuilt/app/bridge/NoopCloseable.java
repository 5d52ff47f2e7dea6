/*
 * ServiceRef whose close does nothing, so closing it has no effect.
 */
package app.bridge;

import zipline.bridge.ServiceRef;

public final class NoopCloseable implements ServiceRef {
    @Override
    public final void close() {
    }
}
