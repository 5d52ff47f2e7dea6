/*
 * Continuation frame for the collect method of ParentalControlManager.ServiceImpl. Its
 * invokeSuspend stores the resumed value in topActivity and sets the sign bit of
 * runtimeCompilerOptions, so that 1 becomes Integer.MIN_VALUE | 1. It then re-enters owner.collect
 * with a null collector and itself.
 */
package app.bridge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "app.cash.zipline.internal.bridge.FlowZiplineService$Companion$Adapter$GeneratedOutboundService", f = "flows.kt", l = {29}, m = "collect")
public final class FlowServiceCollect extends ContinuationImpl {
    public final ParentalControlManager.ServiceImpl<Object> owner;
    public int runtimeCompilerOptions;
    public Object topActivity;

    public FlowServiceCollect(ParentalControlManager.ServiceImpl serviceImpl,
            ContinuationImpl continuation) {
        super(continuation);

        this.owner = serviceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.topActivity = obj;
        this.runtimeCompilerOptions |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
