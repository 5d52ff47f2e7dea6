/*
 * ServiceRef that also exposes a single cancel operation.
 */
package app.bridge;

import zipline.bridge.ServiceRef;

public interface Cancellable extends ServiceRef {
    void cancel();
}
