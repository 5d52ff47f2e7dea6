/*
 * Keeps the suspended state of a purchased-location lookup on PerAssetLocations. Only result and
 * label persist. invokeSuspend stores the result, sets label's sign bit and keeps its low bits,
 * then re-enters fetchPurchasedLocations with this continuation.
 */
package card;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.alrelio.raltetro.card.LocationsInteractorImpl",
   f = "LocationsInteractorImpl.kt",
   l = {262},
   m = "getFromFeedItem"
)
public final class LocationsGetFromFeedItemContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final PerAssetLocations this$0;

   // completion is resumed once fetchPurchasedLocations finishes.
   public LocationsGetFromFeedItemContinuation(PerAssetLocations interactor, ContinuationImpl completion) {
      super(completion);
      this.this$0 = interactor;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchPurchasedLocations(null, this);
   }
}
