/*
 * Saved state of DeepLinkManager.handle while that suspending method is paused. The context, the
 * deep link, a string, an asset id, a list and an iterator over it are kept for use after a
 * suspension point. label records the resume point. invokeSuspend stores the outcome and calls
 * handle again with this object.
 */
package deeplink;

import android.content.Context;

import app.util.ChannelIdParser.AssetId;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.deeplink.DeepLinkManager", f = "DeepLinkManager.kt", l = {59, 102, 114}, m = "handle")
public final class DeepLinkHandleContinuation extends ContinuationImpl {
    public Context L$0;
    public DeepLink L$1;
    public String L$2;
    public AssetId L$3;
    public List L$4;
    public Iterator L$5;
    public Object result;
    public int label;
    public final DeepLinkManager this$0;

    public DeepLinkHandleContinuation(DeepLinkManager deepLinkManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = deepLinkManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption. The low bits of label keep which suspension point to
        // continue from.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handle(null, null, this);
    }
}
