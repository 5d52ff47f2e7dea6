/*
 * Continuation frame for the collect method of StateFlowZiplineService.ServiceImpl. Its
 * invokeSuspend saves the resumed value in value and sets the sign bit of label, so that 2 becomes
 * Integer.MIN_VALUE | 2. It then re-enters adapter.collect with a null collector and this frame.
 */
package app.bridge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "app.cash.zipline.internal.bridge.StateFlowZiplineService$Companion$Adapter$GeneratedOutboundService", f = "flows.kt", l = {34}, m = "collect")
public final class StateFlowServiceCollect extends ContinuationImpl {
    public final StateFlowZiplineService.ServiceImpl<Object> adapter;
    public int label;
    public Object value;

    public StateFlowServiceCollect(StateFlowZiplineService.ServiceImpl serviceImpl, ContinuationImpl continuation) {
        super(continuation);
        this.adapter = serviceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.adapter.collect(null, this);
    }
}
