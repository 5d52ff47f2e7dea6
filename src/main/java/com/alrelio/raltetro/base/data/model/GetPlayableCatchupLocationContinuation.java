/*
 * Carries the suspended state of getPlayableCatchupLocation between resumptions. L$0 and L$1 hold
 * a FeedItem and a FeedItemLocationAll, and result receives the value delivered on resume.
 * invokeSuspend then re-enters findCatchupLocation with this continuation.
 */
package com.alrelio.raltetro.base.data.model;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.base.data.model.FeedItemKt", f = "FeedItem.kt", l = 534, m = "getPlayableCatchupLocation")
public final class GetPlayableCatchupLocationContinuation extends ContinuationImpl {
    public FeedItem L$0;
    public FeedItemLocationAll L$1;
    public Object result;
    public int resultFlags;

    public GetPlayableCatchupLocationContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets the callee tell a resumption from a first call.
        this.resultFlags |= Integer.MIN_VALUE;
        return FeedItemHelpersKt.findCatchupLocation(null, this);
    }
}
