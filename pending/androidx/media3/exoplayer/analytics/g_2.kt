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

/**
 * Handles preference and analytics action events.
 */
class g_2(
    val kind: Int,
    val owner: Any,
    val payload: Any,
) : ListenerSet.Event<Any>,
    Consumer<Any>,
    d_2<Any?>,
    Preference.OnPreferenceClickListener {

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

    // Preference.OnPreferenceClickListener
    override fun onPreferenceClick(preference: Preference): Boolean {
        // Kind 4 clears consent preferences; any other kind opens the activity with payload as its
        // tag.
        return when (kind) {
            4 -> {
                BaseSettingsFragment.clearConsentPreferences(owner as Context, payload as BaseSettingsFragment, preference)
            }
            else -> {
                val fragment = owner as SettingsFragment
                val tag = payload as String
                val context = fragment.requireContext()
                AvenueActivityTV.ActivityLauncher.start(context, null, tag, null, null, null)
                true
            }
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
