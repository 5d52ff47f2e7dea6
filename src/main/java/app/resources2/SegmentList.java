/*
 * Wraps a list of DataSpec entries, which ExtractorMediaChunk hands to
 * CacheAwareSource.openWithPrefetch.
 */
package app.resources2;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSpec;

import java.util.ArrayList;

@UnstableApi
public final class SegmentList {
   public final ArrayList<DataSpec> dataSpecs;

   public SegmentList(ArrayList<DataSpec> dataSpecs)
   {
      // Stores the caller's list object itself, so later changes to that list show through here.
      this.dataSpecs = dataSpecs;
   }
}
