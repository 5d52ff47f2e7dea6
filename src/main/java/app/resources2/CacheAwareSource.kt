package app.resources2

import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec

/** A data source that can serve a segment from its prefetch cache and prefetch the segments after it. */
@UnstableApi
interface CacheAwareSource {
    fun openWithPrefetch(dataSpec: DataSpec, segmentList: SegmentList?): Long
}
