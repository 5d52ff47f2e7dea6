/*
 * Keeps RealInterceptorChain.proceed's suspended state as a Kotlin coroutine continuation, holding
 * the chain and current interceptor across the suspension. invokeSuspend stores the resumed value
 * and calls proceed again with this object.
 */
package app.imageengine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c="coil.intercept.RealInterceptorChain", f="RealInterceptorChain.kt", l={32}, m="proceed")
public final class ProceedContinuation extends ContinuationImpl {
    public RealInterceptorChain realInterceptorChain;
    public Interceptor interceptor;
    public Object result;
    public int labelBits;
    public final RealInterceptorChain outer;

    public ProceedContinuation(RealInterceptorChain realInterceptorChain, ContinuationImpl continuation) {
        super(continuation);
        this.outer = realInterceptorChain;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The top bit marks a resumption, so proceed reads its state from this object and not from
        // the null argument.
        this.labelBits |= Integer.MIN_VALUE;
        return this.outer.proceed(null, this);
    }
}
