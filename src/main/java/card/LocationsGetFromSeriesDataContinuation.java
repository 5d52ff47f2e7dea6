/*
 * Keeps the suspended state of a per-asset location lookup on PerAssetLocations, storing only
 * result and label. When resumed, invokeSuspend records the result, sets label's sign bit and
 * keeps its low bits, then calls fetchPerAssetLocations again with this continuation.
 */
package card;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.alrelio.raltetro.card.LocationsInteractorImpl",
   f = "LocationsInteractorImpl.kt",
   l = {225},
   m = "getFromSeriesData"
)
public final class LocationsGetFromSeriesDataContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final PerAssetLocations this$0;

   // completion is resumed once fetchPerAssetLocations finishes.
   public LocationsGetFromSeriesDataContinuation(PerAssetLocations interactor, ContinuationImpl completion) {
      super(completion);
      this.this$0 = interactor;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchPerAssetLocations(null, this);
   }
}
