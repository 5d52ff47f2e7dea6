/*
 * What the shrinker merged into p_2 from library classes (media3's analytics listener events and
 * iteration-finished callback, an analytics store's batch insert). It names those libraries' internal
 * classes by their shrunk names, which no registry serves, so it stays out of the build while p_2 builds
 * without it.
 */
package androidx.media3.exoplayer.analytics

import android.content.Context
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.source.preload.a_2
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.player2.HostRewriteConfig
import common.Format2
import app.home.ConfirmDialogBuilder
import app.player4.DialogActionListener
import app.player4.TrackSettingsFragment
import app.settings3.SettingsFragment
import app.settings.BaseSettingsFragment
import tasks.Callbacks
import text.StringMatcher
import tracking.AnalyticsSession

class p_2MergedParts(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : ListenerSet.IterationFinishedEvent<Any?>, ListenerSet.Event<Any?>, Callbacks.CallbackAction {

    /**
     * Inserts every element of c in one call; the null return carries no result.
     */
    override fun call(): Any? {
        val session = b as AnalyticsSession
        val list = c as Iterable<*>
        session.dao.insertAll(list)
        return null
    }

    override fun invoke(param1: Any?) {
        DefaultAnalyticsCollector.D(
            b as AnalyticsListener.EventTime,
            c as DecoderCounters,
            param1 as AnalyticsListener
        )
    }

    override fun invoke(instance: Any?, flags: FlagSet) {
        DefaultAnalyticsCollector.A(
            b as DefaultAnalyticsCollector,
            c as Player,
            instance as AnalyticsListener,
            flags
        )
    }

}
