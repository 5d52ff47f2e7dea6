/*
 * Keeps EngineInterceptor.decode's suspended state between resumptions as a Kotlin coroutine
 * continuation. The decode fields keep its locals alive across the suspension, and labelBits
 * records where it resumes. invokeSuspend stores the resumed value in result and calls decode
 * again with this object.
 */
package app.imageengine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import r7.m_2;

@DebugMetadata(c="coil.intercept.EngineInterceptor", f="EngineInterceptor.kt", l={203}, m="decode")
public final class DecodeContinuation extends ContinuationImpl {
    public EngineInterceptor interceptor;
    public m7.b_2 decodeFetchResult;
    public x7.g_2 decodeOptions;
    public Object decodeResult;
    public x7.k_2 decodeKey;
    public m7.c_2 decodeMemoryKey;
    public p7.h_2 decodeMetadata;
    public int decodeStage;
    public m_2 request;
    public Object result;
    public int labelBits;
    public final EngineInterceptor outer;

    public DecodeContinuation(EngineInterceptor engineInterceptor, ContinuationImpl continuation) {
        super(continuation);
        this.outer = engineInterceptor;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the top bit tells decode that this is a resumption, so it reuses this
        // continuation; decode reads its state from the fields, which is why the arguments are
        // null.
        this.labelBits |= Integer.MIN_VALUE;
        return EngineInterceptor.decode(this.outer, null, null, null, null, null, null, this);
    }
}
