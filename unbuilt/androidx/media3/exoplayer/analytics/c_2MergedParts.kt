/*
 * What the shrinker merged into c_2 from library classes (media3's analytics listener events,
 * Firebase components' factories and deferred values). It names those libraries' internal classes
 * by their shrunk names, which no registry serves, so it stays out of the build while c_2 builds without
 * it.
 */
package androidx.media3.exoplayer.analytics

import android.content.Context
import android.view.KeyEvent
import androidx.appcompat.widget.i0_2
import androidx.appcompat.widget.j0_2
import androidx.leanback.widget.VerticalGridView
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.util.ListenerSet
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.alrelio.raltetro.ui.moreinfo.tv.MoreInfoProgramView
import kotlin.reflect.KClass
import moreinfo.MoreInfoFragment
import app.settings3.SettingsFragment
import app.mvp.view.BaseSettingsFragment

class c_2MergedParts(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : ListenerSet.Event<AnalyticsListener>, yf.d_2<Any>,
    yg.a_2.a_3<Any?> {

    override fun f(container: yf.s_2): Any {
        val ability1 = b as String
        val key1 = c as th.e_2.a_2
        return th.a_2(ability1, key1.f(container.a(Context::class.java)))
    }

    override fun i(value: yg.b_2<Any?>) {
        val baseAbilityMgr = b as yg.a_2.a_3<Any?>
        val appDesc = c as yg.a_2.a_3<Any?>
        // Values reach b first and then c.
        baseAbilityMgr.i(value)
        appDesc.i(value)
    }

    override fun invoke(listener: AnalyticsListener) {
        when (a) {
            // A value of 0 reports track selection parameters, and any other value reports tracks.
            0 -> DefaultAnalyticsCollector.a(
                b as AnalyticsListener.EventTime,
                c as TrackSelectionParameters,
                listener
            )
            else -> DefaultAnalyticsCollector.v(b as AnalyticsListener.EventTime, c as Tracks, listener)
        }
    }

}
