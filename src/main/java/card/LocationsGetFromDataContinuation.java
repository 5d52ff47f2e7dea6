/*
 * Keeps the suspended state of a per-asset location lookup, with SeriesData saved across
 * suspension. invokeSuspend records the result, sets label's sign bit and keeps its low bits, then
 * calls fetchLocationsForAsset again with this continuation.
 */
package card;

import com.alrelio.raltetro.base.data.model.SeriesData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.alrelio.raltetro.card.LocationsInteractorImpl",
   f = "LocationsInteractorImpl.kt",
   l = {193},
   m = "get"
)
public final class LocationsGetFromDataContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public SeriesData data;
   public final PerAssetLocations this$0;

   // interactor owns the call, and completion is resumed when it ends.
   public LocationsGetFromDataContinuation(PerAssetLocations interactor, ContinuationImpl completion) {
      super(completion);
      this.this$0 = interactor;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchLocationsForAsset(null, this);
   }
}
