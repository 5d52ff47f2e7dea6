/*
 * What the shrinker merged into g_2 from library classes (media3's analytics listener events and
 * HLS interstitials callback, Firebase components' traced factory). It names those libraries'
 * internal classes by their shrunk names, which no registry serves, so it stays out of the build while
 * g_2 builds without it.
 */
package androidx.media3.exoplayer.analytics

import android.content.Context
import android.os.Trace
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.PlaybackException
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.preference.Preference
import app.settings.BaseSettingsFragment
import app.settings3.SettingsFragment
import com.alrelio.raltetro.ui.home.tv.AvenueActivityTV
import yf.a_2
import yf.d_2
import yf.s_2

class g_2MergedParts(
    val kind: Int,
    val owner: Any,
    val payload: Any,
) : ListenerSet.Event<Any>,
    Consumer<Any>,
    d_2<Any?> {

    /**
     * Fixes kind to 3, with the delegate as owner and the label as payload, which is the layout f
     * reads.
     */
    constructor(label: String, delegate: a_2<*>) : this(3, delegate, label)

    // Consumer
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        HlsInterstitialsAdsLoader.b(
            owner as AdsMediaSource,
            payload as AdPlaybackState,
            t as HlsInterstitialsAdsLoader.Listener,
        )
    }

    override fun f(container: s_2): Any? {
        val label = payload as String
        val delegate = owner as a_2<*>

        // endSection runs in finally, so the trace section closes even if the delegate throws.
        return try {
            Trace.beginSection(label)
            delegate.f.f(container)
        } finally {
            Trace.endSection()
        }
    }

    override fun invoke(listener: Any) {
        // Kind 0 carries a String payload; every other kind carries a PlaybackException.
        when (kind) {
            0 -> DefaultAnalyticsCollector.q0(
                owner as AnalyticsListener.EventTime,
                payload as String,
                listener as AnalyticsListener,
            )
            else -> DefaultAnalyticsCollector.S(
                owner as AnalyticsListener.EventTime,
                payload as PlaybackException,
                listener as AnalyticsListener,
            )
        }
    }

}
