/*
 * Loads one chunk from its data source and writes all of its bytes to the chunk output as a single
 * key-frame sample stamped with the chunk start time. The constructor keeps the source as a
 * CacheAwareSource when it is one, and load then opens it through openWithPrefetch with the
 * segment list; otherwise load opens the source directly. Progress is kept in bytesLoaded, so a
 * load that throws after reading some data resumes from that offset when it is called again.
 * loadCompleted turns true only after a load returns without an exception.
 */
package app.resources2;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.chunk.BaseMediaChunk;
import androidx.media3.exoplayer.source.chunk.BaseMediaChunkOutput;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.TrackOutput;

import java.io.IOException;

/**
 * A media chunk whose whole loaded data is written to the output as a single sample.
 */
@SuppressWarnings("deprecation") // Defines and uses deprecated classes itself.
@UnstableApi
@Deprecated
public final class ExtractorMediaChunk extends BaseMediaChunk {
   /**
    * Byte offset reached so far; it is kept across load calls and is also the final sample size.
    */
   public long bytesLoaded;
   public boolean loadCompleted;

   /**
    * Passed as the type argument of output.track, with id 0, when the sample track is looked up.
    */
   public final int trackIndex;

   /**
    * Holds the trackFormatSelection argument, not the format given to the base class, and this is
    * the format declared on the track output.
    */
   public final Format trackFormat;

   public final SegmentList segmentList;
   /**
    * Stays null unless the data source is a CacheAwareSource; load only uses the prefetch path
    * when this and segmentList are both non-null.
    */
   public CacheAwareSource adaptiveSource;

   public ExtractorMediaChunk(DataSource dataSource, DataSpec dataSpec, SegmentList segmentList,
                              Format trackFormat, int trackSelectionReason,
                              @Nullable Object trackSelectionData, long startTimeUs,
                              long endTimeUs, long chunkIndex, int trackIndex, Format trackFormatSelection) {
      super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData,
              startTimeUs, endTimeUs, C.TIME_UNSET, C.TIME_UNSET, chunkIndex);
      this.trackIndex = trackIndex;
      this.trackFormat = trackFormatSelection;
      this.segmentList = segmentList;
      if (dataSource instanceof CacheAwareSource) {
         this.adaptiveSource = (CacheAwareSource) dataSource;
      }
   }

   @Override
   public boolean isLoadCompleted() {
      return loadCompleted;
   }

   @Override
   public void load() throws IOException {
      BaseMediaChunkOutput output = getOutput();
      output.setSampleOffsetUs(0);
      TrackOutput trackOutput = output.track(0, trackIndex);
      trackOutput.format(trackFormat);
      try {
         // Opening from bytesLoaded skips data already written by an earlier interrupted load.
         DataSpec dataSpec = this.dataSpec.subrange(bytesLoaded);

         long length;
         if (adaptiveSource != null && segmentList != null) {
            length = adaptiveSource.openWithPrefetch(dataSpec, segmentList);
         }
         else {
            // Open the source directly.
            length = dataSource.open(dataSpec);
         }
         // open reports the length from the subrange start, so adding bytesLoaded gives the end
         // position; for example, 4000 bytes already loaded plus 6000 reported gives 10000. An
         // unknown length stays unset.
         if (length != C.LENGTH_UNSET) {
            length += bytesLoaded;
         }

         ExtractorInput input =
                 new DefaultExtractorInput(dataSource, bytesLoaded, length);
         int result = 0;
         // sampleData is allowed to hit end of input and then returns RESULT_END_OF_INPUT instead
         // of a byte count, which is what ends the loop.
         while (result != C.RESULT_END_OF_INPUT) {
            result = trackOutput.sampleData(input, Integer.MAX_VALUE, true);
            if (result == C.RESULT_END_OF_INPUT) {
               break;
            }
            bytesLoaded += result;
         }
         // The size covers bytes from every attempt, because bytesLoaded starts from the resume
         // offset.
         int sampleSize = (int)bytesLoaded;
         trackOutput.sampleMetadata(startTimeUs, C.BUFFER_FLAG_KEY_FRAME, sampleSize, 0, null);
      }
      finally {
         // The source is closed on success and on failure, but loadCompleted is set only when no
         // exception escapes.
         DataSourceUtil.closeQuietly(dataSource);
      }
      loadCompleted = true;
   }

   /**
    * Cancellation has no effect, so a running load continues until end of input or an I/O failure.
    */
   @Override
   public void cancelLoad() {
      // Do nothing.
   }
}
