/*
 * Carries the resume point and resumed value for a DeepLinkServiceProvider coroutine with two
 * suspension points, resuming it through getDeepLinkData.
 */
package app.deeplink;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.deeplink.network.DeepLinkServiceProvider", f = "DeepLinkServiceProvider.kt", l = {72, 90}, m = "getDeepLinkAsset")
public final class DeepLinkAssetRetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeepLinkServiceProvider this$0;

    public DeepLinkAssetRetryContinuation(DeepLinkServiceProvider deepLinkServiceProvider, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = deepLinkServiceProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        DeepLinkServiceProvider instance = DeepLinkServiceProvider.INSTANCE;
        // Passes null as the first argument and this object as the continuation, so the flagged
        // label drives where execution continues.
        return this.this$0.getDeepLinkData(null, this);
    }
}
