/*
 * Keeps the suspended state of a location lookup on PerAssetLocations: a locations list and a feed
 * item persist in these fields across suspension. invokeSuspend stores the resumed result, sets
 * label's sign bit and keeps its low bits, then re-enters fetchLocations with this continuation.
 */
package card;

import com.alrelio.raltetro.base.data.model.FeedItem;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.List;

@DebugMetadata(
   c = "com.alrelio.raltetro.card.LocationsInteractorImpl",
   f = "LocationsInteractorImpl.kt",
   l = {151, 153},
   m = "get"
)
public final class LocationsGetContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public List locations;
   public FeedItem feedItem;
   public final PerAssetLocations this$0;

   // completion is the continuation that is resumed once fetchLocations finishes.
   public LocationsGetContinuation(PerAssetLocations interactor, ContinuationImpl completion) {
      super(completion);
      this.this$0 = interactor;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchLocations(null, this);
   }
}
