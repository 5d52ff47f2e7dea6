/*
 * Holds a range whose bounds are swapped when they are given in reverse, so min never exceeds max.
 * The anchor is stored unchanged.
 */
package app.resources2;

public final class MinMaxRange {

   public final long min, max, anchor;

   public MinMaxRange(long min, long max, long anchor)
   {
      this.anchor = anchor;

      long _min = min;
      long _max = max;

      // For (10, 3, 5) this yields min 3 and max 10; the anchor is not checked against either
      // bound.
      if (min > max) {
         _min = max;
         _max = min;
      }

      this.min = _min;
      this.max = _max;
   }

}
