/*
 * Keeps EngineInterceptor.fetch's suspended state as a Kotlin coroutine continuation. The fetch
 * fields carry its locals across the suspension, and labelBits records the resume point.
 * invokeSuspend saves the resumed value and calls fetch again with this object.
 */
package app.imageengine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c="coil.intercept.EngineInterceptor", f="EngineInterceptor.kt", l={169}, m="fetch")
public final class FetchContinuation extends ContinuationImpl {
    public EngineInterceptor interceptor;
    public m7.b_2 fetchSource;
    public x7.g_2 fetchOptions;
    public Object fetchData;
    public x7.k_2 fetchKey;
    public m7.c_2 fetchMemoryKey;
    public r7.h_2 fetchResult;
    public int fetchStage;
    public Object result;
    public int labelBits;
    public final EngineInterceptor outer;

    public FetchContinuation(EngineInterceptor engineInterceptor, ContinuationImpl continuation) {
        super(continuation);
        this.outer = engineInterceptor;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The top bit marks a resumption so fetch reuses this continuation and takes its state
        // from the fields instead of from the null arguments.
        this.labelBits |= Integer.MIN_VALUE;
        return this.outer.fetch(null, null, null, null, null, this);
    }
}
