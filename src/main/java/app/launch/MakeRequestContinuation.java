/*
 * Continuation for the suspending makeRequest function: it keeps the latest resume result and a
 * state label, and on resume passes itself back into makeRequest.
 */
package app.launch;

import com.alrelio.raltetro.ui.composecomponents.beltator.model.BeltaTorKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrelio.raltetro.ui.composecomponents.beltator.model.NetworkResultKt",
        f = "NetworkResult.kt",
        l = {89},
        m = "makeRequest")
public final class MakeRequestContinuation<T> extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public MakeRequestContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label marks this continuation as resuming, so makeRequest reuses
        // it rather than wrapping the caller again.
        this.label |= Integer.MIN_VALUE;
        return BeltaTorKt.makeRequest(null, this);
    }
}
