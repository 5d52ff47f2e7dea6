/*
 * Resume state for WatchResumeHelper.findLiveEntry: invokeSuspend keeps the value it resumes with
 * in result, sets label's sign bit to mark a resume, and calls findLiveEntry again with null and
 * this object.
 */
package app.pelmemex;

import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.pelmemex.PelmeMexHelpers", f = "PelmeMexHelpers.kt", l = {24}, m = "getLive")
public final class GetLiveContinuation extends ContinuationImpl {
    // Never written in this class; it is the only FeedItemLocationContext kept across the
    // suspension, since the call below passes null.
    public FeedItemLocationContext L$0;
    public int label;
    public final WatchResumeHelper this$0;
    public Object result;

    public GetLiveContinuation(WatchResumeHelper watchResumeHelper, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = watchResumeHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findLiveEntry(null, this);
    }
}
