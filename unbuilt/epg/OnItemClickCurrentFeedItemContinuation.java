/*
 * Continuation object for the presenter's onItemClickCurrentFeedItem. Resuming it saves the
 * incoming value in result and sets the sign bit of label while keeping its low bits. It then
 * calls that method again with this object and returns that call's value.
 */
package epg;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.epg.presenter.EpgTilePresenterImpl", f = "EpgTilePresenterImpl.kt", l = {49, 49}, m = "onItemClickCurrentFeedItem")
public final class OnItemClickCurrentFeedItemContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EpgTilePresenterImpl presenter;

    public OnItemClickCurrentFeedItemContinuation(EpgTilePresenterImpl epgTilePresenter, ContinuationImpl completion) {
        super(completion);
        presenter = epgTilePresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        this.label |= Integer.MIN_VALUE;
        return presenter.onItemClickCurrentFeedItem(this);
    }
}
