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

/**
 * Handles share menu item clicks and boolean preference toggles.
 */
class h_2(
    val kind: Int,
    val owner: Any,
    val view: Any,
) : ListenerSet.Event<Any>,
    Consumer<Any>,
    Toolbar.OnMenuItemClickListener,
    i_2<Void?, com.google.firebase.remoteconfig.internal.b_2>,
    Preference.OnPreferenceChangeListener {

    // Toolbar.OnMenuItemClickListener
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // owner may be null, and the string template then shares the text "null".
        val shareImdbUrl = owner as Uri?
        val rootView = view as View

        if (item.itemId == ViewIds.gaming_share) {
            val shareIntent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "$shareImdbUrl")

            // A null title lets the chooser use its default heading.
            val chooser = Intent.createChooser(shareIntent, null)
            rootView.context.startActivity(chooser)
            return true
        }

        // Returning false leaves other menu items to other handlers.
        return false
    }

    // Preference.OnPreferenceChangeListener
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val fragment = owner as SettingsFragment
        val pref = view as SwitchPreference

        val settings = fragment.getUserPrefs()
        val key = pref.key
        val value = newValue as Boolean
        val editor = settings.prefs.edit()
        val valueType: KClass<*> = Boolean::class
        when (valueType) {
            String::class -> editor.putString(key, value as String)
            Float::class -> editor.putFloat(key, value as Float)
            Int::class -> editor.putInt(key, value as Int)
            Long::class -> editor.putLong(key, value as Long)
            Boolean::class -> editor.putBoolean(key, value)
            else -> throw UnsupportedOperationException()
        }
        editor.apply()
        // The dialog appears after every accepted toggle, once the new value has been queued for
        // writing.
        SettingsFragment.showRestartDialog(pref.context)

        return true
    }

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
