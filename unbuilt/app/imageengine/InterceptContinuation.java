/*
 * Keeps EngineInterceptor.intercept's suspended state as a Kotlin coroutine continuation, holding
 * the interceptor and chain across the suspension. invokeSuspend records the resumed value and
 * calls intercept again with this object.
 */
package app.imageengine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c="coil.intercept.EngineInterceptor", f="EngineInterceptor.kt", l={75}, m="intercept")
public final class InterceptContinuation extends ContinuationImpl {
    public EngineInterceptor interceptor;
    public RealInterceptorChain realInterceptorChain;
    public Object result;
    public int labelBits;
    public final EngineInterceptor outer;

    public InterceptContinuation(EngineInterceptor engineInterceptor, ContinuationImpl continuation) {
        super(continuation);
        this.outer = engineInterceptor;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The top bit marks a resumption, so intercept takes the chain from this object and not
        // from the null argument.
        this.labelBits |= Integer.MIN_VALUE;
        return this.outer.intercept(null, this);
    }
}
