/*
 * What the shrinker merged into DeleteWishlistClickListener from media3: DefaultAnalyticsCollector's load-data and
 * decoder-counter events, which call the collector's private lambda bodies by their shrunk names,
 * so it stays out of the build while DeleteWishlistClickListener builds without it.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.source.MediaLoadData

class DeleteWishlistClickListenerMergedParts(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : ListenerSet.Event<AnalyticsListener> {
    override fun invoke(listener: AnalyticsListener) {
        when (a) {
            // A value of 0 reports load data, and any other value reports decoder counters.
            0 -> DefaultAnalyticsCollector.J(b as AnalyticsListener.EventTime, c as MediaLoadData, listener)
            else -> DefaultAnalyticsCollector.C(b as AnalyticsListener.EventTime, c as DecoderCounters, listener)
        }
    }
}
