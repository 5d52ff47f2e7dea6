package card;

import com.alrelio.raltetro.base.data.model.Location;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

// Orders two locations by the position of their id in the given list.
public final class LocationOrderComparator implements Function2 {

   public final ArrayList order;

   public LocationOrderComparator(ArrayList order) {
      this.order = order;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Location locationA = (Location) first;
      Location locationB = (Location) second;
      // indexOf gives -1 for ids missing from order, so they sort first; with order [a, b, c], c
      // against a gives 2 - 0 = 2.
      return this.order.indexOf(locationA.getId()) - this.order.indexOf(locationB.getId());
   }

}
