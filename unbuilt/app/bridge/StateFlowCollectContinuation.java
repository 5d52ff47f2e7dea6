/*
 * Continuation frame for TileFullBaseBinding.collect. Its invokeSuspend stores the resumed value
 * in result and sets the sign bit of label, so that 1 becomes Integer.MIN_VALUE | 1. It then calls
 * flow.collect again with a null collector and itself.
 */
package app.bridge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "app.cash.zipline.internal.bridge.StateFlowSerializer$toZiplineService$1", f = "flows.kt", l = {115}, m = "collect")
public final class StateFlowCollectContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public final TileFullBaseBinding flow;
    public int label;
    public Object result;

    public StateFlowCollectContinuation(TileFullBaseBinding tileFullBaseBinding, ContinuationImpl continuation) {
        super(continuation);
        this.flow = tileFullBaseBinding;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
