/*
 * ServiceRef whose suspending collect takes a FlowCollector and a continuation.
 */
package app.bridge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import zipline.bridge.ServiceRef;

public interface Flow<T> extends ServiceRef {
    Object collect(FlowCollector flowCollector, ContinuationImpl continuation);
}
