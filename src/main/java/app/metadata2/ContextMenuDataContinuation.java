/*
 * Resume state for MetadataPresenter's suspending context-menu fetch: when the awaited work
 * finishes, invokeSuspend records its result in result and calls
 * MetadataPresenter.access$fetchFeedItem again with this object, so the fetch carries on with the
 * same presenter.
 */
package app.metadata2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.metadata.presenter.MetadataPresenterImpl", f = "MetadataPresenterImpl.kt", l = {134}, m = "contextMenuData$suspendImpl")
public final class ContextMenuDataContinuation<V extends MetadataView.ItemView> extends ContinuationImpl {
    public int label;
    public final MetadataPresenter<V> presenter;
    public Object result;

    public ContextMenuDataContinuation(MetadataPresenter imagePresenter, ContinuationImpl continuation) {
        super(continuation);
        this.presenter = imagePresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under the Kotlin coroutine convention, the set sign bit marks this object as a
        // continuation being resumed, which the called method checks so it can reuse this object
        // rather than wrap a new one.
        this.label |= Integer.MIN_VALUE;
        return MetadataPresenter.access$fetchFeedItem(this.presenter, this);
    }
}
