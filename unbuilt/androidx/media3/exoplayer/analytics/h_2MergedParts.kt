/*
 * What the shrinker merged into h_2 from library classes (media3's analytics listener events and
 * media-source event dispatch, Firebase Remote Config's fetch continuation). It names those
 * libraries' internal classes by their shrunk names, which no registry serves, so it stays out
 * of the build while h_2 builds without it.
 */
package androidx.media3.exoplayer.analytics

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.resources6.ViewIds
import app.settings3.SettingsFragment
import app.di.i_2
import app.di.j_2
import app.di.m_2
import kotlin.reflect.KClass
import vh.b_2

class h_2MergedParts(
    val kind: Int,
    val owner: Any,
    val view: Any,
) : ListenerSet.Event<Any>,
    Consumer<Any>,
    i_2<Void?, com.google.firebase.remoteconfig.internal.b_2> {

    override fun a(token: Void?): j_2<com.google.firebase.remoteconfig.internal.b_2> {
        val client = owner as b_2
        val container = view as com.google.firebase.remoteconfig.internal.b_2

        // c is assigned while holding the client's monitor, and the same container is returned to
        // the caller.
        synchronized(client) {
            client.c = m_2.e(container)
        }
        return m_2.e(container)
    }

    // Consumer
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        MediaSourceEventListener.EventDispatcher.e(
            owner as MediaSourceEventListener.EventDispatcher,
            view as MediaLoadData,
            t as MediaSourceEventListener,
        )
    }

    override fun invoke(listener: Any) {
        // Kind 0 carries Player.Commands; every other kind carries MediaMetadata.
        when (kind) {
            0 -> DefaultAnalyticsCollector.d0(
                owner as AnalyticsListener.EventTime,
                view as Player.Commands,
                listener as AnalyticsListener,
            )
            else -> DefaultAnalyticsCollector.B(
                owner as AnalyticsListener.EventTime,
                view as MediaMetadata,
                listener as AnalyticsListener,
            )
        }
    }

}
