/*
 * Holds the resume point and resumed value for DeepLinkServiceProvider.getDeepLinkAsset,
 * re-entering that method with itself whenever the coroutine continues.
 */
package app.deeplink;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.deeplink.network.DeepLinkServiceProvider", f = "DeepLinkServiceProvider.kt", l = 48, m = "getDeepLinkAsset")
public final class DeepLinkAssetContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeepLinkServiceProvider this$0;

    public DeepLinkAssetContinuation(DeepLinkServiceProvider deepLinkServiceProvider, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = deepLinkServiceProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        DeepLinkServiceProvider instance = DeepLinkServiceProvider.INSTANCE;
        // The first argument is null on resume; label, with its sign bit set above, tells the
        // method where to continue.
        return this.this$0.getDeepLinkAsset(null, this);
    }
}
