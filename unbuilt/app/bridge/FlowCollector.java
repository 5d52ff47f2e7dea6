/*
 * ServiceRef that receives values one at a time through suspending emit.
 */
package app.bridge;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import zipline.bridge.ServiceRef;

public interface FlowCollector<T> extends ServiceRef {
    Object emit(T t, Continuation<? super Unit> continuation);
}
