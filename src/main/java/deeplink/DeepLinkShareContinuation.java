/*
 * Saved state of DeepLinkManager.share while that suspending method is paused. Five L$ fields, one
 * typed Comparable, keep its locals across suspension points. invokeSuspend records the outcome,
 * sets label's sign bit and calls share again with this object.
 */
package deeplink;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.deeplink.DeepLinkManager", f = "DeepLinkManager.kt", l = {257, 260, 281}, m = "share")
public final class DeepLinkShareContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Comparable L$3;
    public Object L$4;
    public Object result;
    public int label;
    public final DeepLinkManager this$0;

    public DeepLinkShareContinuation(DeepLinkManager deepLinkManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = deepLinkManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The four null arguments are not what share continues with. It runs on with this object.
        return this.this$0.share(null, null, null, null, this);
    }
}
