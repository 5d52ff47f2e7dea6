/*
 * What the shrinker merged into AudioTrackChangeListener from media3: DefaultAnalyticsCollector's load event, which
 * calls the collector's private lambda body by its shrunk name, so it stays out of the build while
 * AudioTrackChangeListener builds without it.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData

class AudioTrackChangeListenerMergedParts(
    val items: Any,
    val controller: Any,
    val holder: Any,
    val kind: Int,
) : ListenerSet.Event<Any> {

    override fun invoke(listener: Any) {
        DefaultAnalyticsCollector.t(
            items as AnalyticsListener.EventTime,
            controller as LoadEventInfo,
            holder as MediaLoadData,
            listener as AnalyticsListener,
        )
    }
}
