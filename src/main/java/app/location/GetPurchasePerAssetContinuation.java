/*
 * Keeps the suspended state of LocationRepository.fetchPurchase for a per-asset purchase lookup:
 * L$0 holds a ServiceResponse across a suspension, and label tracks the resume point.
 * invokeSuspend stores the result, sets label's sign bit to flag a resumption as Kotlin coroutines
 * do, then calls fetchPurchase with null and this continuation.
 */
package app.location;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.alrelio.raltetro.base.network.ServiceResponse;

@DebugMetadata(c = "com.alrelio.raltetro.metadata.network.MetadataServiceProvider", f = "MetadataServiceProvider.kt", l = {164}, m = "getPurchasePerAsset")
public final class GetPurchasePerAssetContinuation extends ContinuationImpl {
    public ServiceResponse L$0;
    public Object result;
    public int label;
    public final LocationRepository this$0;

    public GetPurchasePerAssetContinuation(LocationRepository locationRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = locationRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchPurchase(null, this);
    }
}
