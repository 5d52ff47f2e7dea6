/*
 * Feeds each transfer sample into two exponential averages, a long-period one and a short-period
 * one, and reports the short one as the bandwidth estimate. addSample turns bytes and time into a
 * rate, updates both averages with that rate, and logs all three values. reset puts both averages
 * back to their empty marker, so the next sample seeds them directly. Both ExponentialAverage
 * fields are public and must be set before any call, because every method reads them without a
 * null check.
 */
package app.resources2;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.upstream.experimental.BandwidthStatistic;

@UnstableApi
public final class DualEwmaBandwidthStatistic implements BandwidthStatistic {

   public ExponentialAverage longAverage;
   public ExponentialAverage shortAverage;
   public long getLongPeriodEstimate()
   {
      return (long)longAverage.average;
   }
   public long getShortPeriodEstimate()
   {
      return (long)shortAverage.average;
   }
   /**
    * Only the short-period average drives the player's estimate; the long-period value is
    * reachable only through its own getter.
    */
   @Override
   public long getBandwidthEstimate()
   {
      return getShortPeriodEstimate();
   }

   @Override
   public void addSample(long bytesLoaded, long timeMs)
   {
      ExponentialAverage shortAverage = this.shortAverage;
      ExponentialAverage longAverage = this.longAverage;
      // Samples under 1000 ms or under 1000 bytes are dropped without touching either average.
      if (timeMs >= 1000 && bytesLoaded >= 1000) {
         final double durationSeconds = timeMs / 1000.0;
         // Rate is bytes times 8000 divided by seconds; for example, 5000 bytes over 2500 ms gives
         // 5000 * 8000 / 2.5 = 16,000,000.
         double bandwidthEstimate = (bytesLoaded * 8000.0) / durationSeconds;
         // Both averages get the same rate and the same duration as elapsed time, so only their
         // time constants can make them differ.
         longAverage.update(durationSeconds, bandwidthEstimate);
         shortAverage.update(durationSeconds, bandwidthEstimate);

         DrmLogger.logDebug("ExponentialWeightedAverageBandwidthStatistic",
                 "Bandwidth new sample (duration=" + ((long)durationSeconds) + "ms bytes="
                         +  bytesLoaded + ") => " + (bandwidthEstimate / 1000) + " kbps");

         DrmLogger.logDebug("ExponentialWeightedAverageBandwidthStatistic",
                 "Short period avg bandwidth => " + (shortAverage.average / 1000) + " kbps");

         DrmLogger.logDebug("ExponentialWeightedAverageBandwidthStatistic",
                 "Long period avg bandwidth => " + (longAverage.average / 1000) + " kbps");
      }
   }

   @Override
   public void reset()
   {
      // Double.MIN_VALUE is the marker ExponentialAverage.update treats as empty, so the next
      // accepted sample replaces the average outright.
      this.longAverage.average = Double.MIN_VALUE;
      this.shortAverage.average = Double.MIN_VALUE;
   }
}
