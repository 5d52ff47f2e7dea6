/*
 * Continuation for the suspending retryWithDelay function. Its fields hold values that must
 * outlive each suspension, and the result slot keeps the latest resume value. On resume it sets
 * the sign bit of label and re-enters retryWithDelay with itself, so execution picks up where it
 * stopped.
 */
package app.retry;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.alrelio.raltetro.base.domain.retry.CoroutineRetryWithBackOffKt",
        f = "CoroutineRetryWithBackOff.kt",
        l = {118, 134, 138},
        m = "nrRetryWithBackOff")
public final class RetryWithBackOffContinuation<T> extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public RetryBackoff L$0;
    public app.ui3.CommonUtils L$1;
    public kotlin.jvm.functions.Function1 L$2;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public int label;

    public RetryWithBackOffContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return RetryKt.retryWithDelay(null, 0, null, null, this);
    }
}
