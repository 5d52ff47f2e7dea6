/*
 * Resume state for WatchResumeHelper.findNextEpisode: invokeSuspend records the value it resumes
 * with, sets the sign bit of label to mark a resume, and calls findNextEpisode again with this
 * object.
 */
package app.pelmemex;

import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.pelmemex.PelmeMexHelpers", f = "PelmeMexHelpers.kt", l = {44}, m = "getPlayable")
public final class GetPlayableContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public WatchResumeType L$0;
    // Keeps an Iterator between suspensions, so its position carries over when the method resumes;
    // like the other public fields, nothing here sets it.
    public Iterator L$1;
    public FeedItemLocationContext L$2;
    public int label;
    public final WatchResumeHelper this$0;
    public Object result;

    public GetPlayableContinuation(WatchResumeHelper watchResumeHelper, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = watchResumeHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The null, 0 and null arguments are the same on every resume; only this object carries
        // what differs.
        return this.this$0.findNextEpisode(null, 0, null, this);
    }
}
