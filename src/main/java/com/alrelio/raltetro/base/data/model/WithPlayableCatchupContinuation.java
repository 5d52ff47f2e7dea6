/*
 * Carries the suspended state of withPlayableCatchup between resumptions. L$0 holds a FeedItem and
 * result receives the value on resume. invokeSuspend then calls attachCatchupLocation again with
 * this continuation.
 */
package com.alrelio.raltetro.base.data.model;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.base.data.model.FeedItemKt", f = "FeedItem.kt", l = 570, m = "withPlayableCatchup")
public final class WithPlayableCatchupContinuation extends ContinuationImpl {
    public FeedItem L$0;
    public Object result;
    public int resultFlags;

    public WithPlayableCatchupContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets the callee tell a resumption from a first call.
        this.resultFlags |= Integer.MIN_VALUE;
        return FeedItemHelpersKt.attachCatchupLocation(null, this);
    }
}
