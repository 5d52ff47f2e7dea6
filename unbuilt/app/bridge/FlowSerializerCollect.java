/*
 * Continuation frame for FlowSerializer.collect. Its invokeSuspend stores the resumed value in
 * label and sets the sign bit of value, so that 1 becomes Integer.MIN_VALUE | 1. It then calls
 * owner.collect again with a null collector and itself.
 */
package app.bridge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "app.cash.zipline.internal.bridge.FlowSerializer$toZiplineService$1", f = "flows.kt", l = {64}, m = "collect")
public final class FlowSerializerCollect extends ContinuationImpl {
    public FlowCollector flowState;
    public Object label;
    public final FlowSerializer owner;
    public int value;

    public FlowSerializerCollect(FlowSerializer flowSerializer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = flowSerializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.label = obj;
        this.value |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
