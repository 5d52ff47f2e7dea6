/*
 * Extends the media3 BandwidthMeter with four separate estimates, minimum, maximum, long-period
 * and short-period, each returned as a long.
 */
package app.resources2;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

@UnstableApi
public interface DualBandwidthMeter extends BandwidthMeter {
   long getMinEstimate();

   long getMaxEstimate();

   long getLongPeriodEstimate();

   long getShortPeriodEstimate();
}
