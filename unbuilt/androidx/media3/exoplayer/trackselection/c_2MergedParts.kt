/*
 * What the shrinker merged into trackselection c_2 from media3: DefaultTrackSelector's track-info
 * factory for one track group, which calls the selector's private static body by its shrunk name,
 * so it stays out of the build while c_2 builds without it.
 */
package androidx.media3.exoplayer.trackselection

import androidx.media3.common.TrackGroup

class c_2MergedParts(@JvmField val a: Any?) {
    fun create(trackType: Int, trackGroup: TrackGroup, formatSupport: IntArray): List<Nothing> {
        @Suppress("UNCHECKED_CAST")
        return DefaultTrackSelector.b(a as DefaultTrackSelector.Parameters?, trackType, trackGroup, formatSupport)
            as List<Nothing>
    }
}
