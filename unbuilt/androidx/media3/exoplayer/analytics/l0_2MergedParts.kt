/*
 * What the shrinker merged into l0_2 from media3's analytics listener events. It names the
 * library's internal members by their shrunk names, so it stays out of the build while l0_2 builds
 * without it.
 */
package androidx.media3.exoplayer.analytics

import android.content.Context
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.settings.BaseSettingsFragment
import app.settings3.SettingsFragment
import kotlin.reflect.KClass

class l0_2MergedParts(
    val kind: Int,
    val owner: Any,
    val preference: Any,
) : ListenerSet.Event<Any> {

    override fun invoke(listener: Any) {
        // Kind 0 carries DecoderCounters; every other kind carries an Exception.
        when (kind) {
            0 -> DefaultAnalyticsCollector.T(
                owner as AnalyticsListener.EventTime,
                preference as DecoderCounters,
                listener as AnalyticsListener,
            )
            else -> DefaultAnalyticsCollector.m0(
                owner as AnalyticsListener.EventTime,
                preference as Exception,
                listener as AnalyticsListener,
            )
        }
    }

}
