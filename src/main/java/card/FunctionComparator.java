/*
 * Adapts a two-argument Kotlin function to java.util.Comparator so that a lambda can drive
 * sorting.
 */
package card;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class FunctionComparator implements Comparator {

   public final Function2 comparatorFn;

   public FunctionComparator(Function2 comparator) {
      this.comparatorFn = comparator;
   }

   @Override
   public final int compare(Object a, Object b) {
      // The function must return a Number; any other type fails the cast.
      return ((Number)this.comparatorFn.invoke(a, b)).intValue();
   }

}
