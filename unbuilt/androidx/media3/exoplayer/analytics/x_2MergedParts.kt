/*
 * What the shrinker merged into x_2 from media3's analytics listener events. It names the
 * library's internal members by their shrunk names, so it stays out of the build while x_2 builds
 * without it.
 */
package androidx.media3.exoplayer.analytics

import android.content.Context
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.audio.AudioSink
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.account.AccountUtils
import com.alrelio.raltetro.base.channel.ChannelRepository
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.ui.channellist.ChannelListView
import common.CoroutineLauncher
import common.ScopeFactory
import dispatch.MainDispatcher
import app.ui2.FeedItemListener
import app.settings3.SettingsFragment
import app.rights.OpenRightsPopupCoroutine
import app.rights.PlatformRightsManager
import app.diamond.DeviceSession
import app.settings.BaseSettingsFragment

class x_2MergedParts(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : ListenerSet.Event<Any?> {

    override fun invoke(param1: Any?) {
        // a == 0 forwards a String; any other a forwards an AudioTrackConfig.
        when (this.a) {
            0 -> DefaultAnalyticsCollector.f0(
                this.b as AnalyticsListener.EventTime,
                this.c as String,
                param1 as AnalyticsListener
            )

            else -> DefaultAnalyticsCollector.q(
                this.b as AnalyticsListener.EventTime,
                this.c as AudioSink.AudioTrackConfig,
                param1 as AnalyticsListener
            )
        }
    }

}
