/*
 * Resume state for WatchResumeHelper.findResumePoint: invokeSuspend stores the value it resumes
 * with, sets the sign bit of label to mark a resume, and calls findResumePoint again with this
 * object.
 */
package app.pelmemex;

import app.api.ViewingHistoryHandler;

import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.pelmemex.PelmeMexHelpers", f = "PelmeMexHelpers.kt", l = {72, 80, 84, 93, 95, 99}, m = "getInfo")
public final class GetInfoContinuation extends ContinuationImpl {
    // These public fields are never written in this class; they keep values for the resumed method
    // between its suspensions.
    public int I$0;
    public List L$0;
    public ViewingHistoryHandler L$1;
    public FeedItemLocationContext L$2;
    public int I$1;
    public int label;
    public final WatchResumeHelper this$0;
    public Object result;

    public GetInfoContinuation(WatchResumeHelper watchResumeHelper, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = watchResumeHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Every resume passes the same null, null, false and 0 arguments, so only this object's
        // fields differ from one resume to the next.
        return this.this$0.findResumePoint(null, null, false, 0, this);
    }
}
