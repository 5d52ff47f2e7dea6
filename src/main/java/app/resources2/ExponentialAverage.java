/*
 * Keeps a time-weighted exponential average where each sample's weight grows with the seconds it
 * covers. The first value after the empty marker is taken as is, and later values are blended in.
 */
package app.resources2;

public final class ExponentialAverage {
   /**
    * Double.MIN_VALUE means no sample yet; a real average exactly equal to it would be taken for
    * empty.
    */
   public double average;
   public final double timeConstant;

   public ExponentialAverage(double timeConstant)
   {
      this.timeConstant = timeConstant;
      this.average = Double.MIN_VALUE;
   }

   public void update(double secSinceLastUpdate, double expValue)
   {
      // Negative values are ignored and leave the average unchanged.
      if (expValue < 0.0) {
         return;
      }
      if (average == Double.MIN_VALUE) {
         average = expValue;
      }
      else {
         // For a time constant of 0.5 and 2 seconds, the exponent is e^-1 ≈ 0.368, so the result
         // is 0.632 * new + 0.368 * old.
         final double exponent = Math.exp(-(timeConstant * secSinceLastUpdate));
         this.average = ((1 - exponent) * expValue) + (this.average * exponent);
      }
   }
}
