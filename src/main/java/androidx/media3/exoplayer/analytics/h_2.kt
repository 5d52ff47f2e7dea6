/*
 * Serves as a toolbar menu listener and as a preference change listener, and neither callback
 * reads kind. The menu callback handles only the gaming_share item: it sends the owner Uri as
 * plain text through a system chooser. The change callback casts owner to SettingsFragment and
 * view to SwitchPreference. It stores the Boolean value under the switch's key, then shows a
 * restart dialog. Each callback expects owner and view to hold different types, so each instance
 * suits only the callback it was built for.
 */
package androidx.media3.exoplayer.analytics

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.resources6.ViewIds
import app.settings3.SettingsFragment
import kotlin.reflect.KClass

/**
 * Handles share menu item clicks and boolean preference toggles.
 */
class h_2(
    val kind: Int,
    val owner: Any,
    val view: Any,
) : Toolbar.OnMenuItemClickListener,
    Preference.OnPreferenceChangeListener {

    // Toolbar.OnMenuItemClickListener
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // owner may be null, and the string template then puts the literal text "null" into the
        // share extra.
        val shareImdbUrl = owner as Uri?
        val rootView = view as View

        if (item.itemId == ViewIds.gaming_share) {
            val shareIntent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "$shareImdbUrl")

            // A null title leaves the chooser with the system's default heading.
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
        // The restart dialog comes after apply has queued the write, so the stored value is
        // already set when it appears.
        SettingsFragment.showRestartDialog(pref.context)

        return true
    }

}
