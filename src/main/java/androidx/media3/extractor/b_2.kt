/*
 * Stateless listener set for settings and layout: a preference change is passed to
 * BaseSettingsFragment, a preference click restarts the app, and window insets size a view to the
 * top system bar.
 */
package androidx.media3.extractor

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.preference.Preference
import app.core.MainApplication.InstanceHolder
import app.settings.BaseSettingsFragment

class b_2 :
    Preference.OnPreferenceChangeListener,
    OnApplyWindowInsetsListener,
    Preference.OnPreferenceClickListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        return BaseSettingsFragment.setFavouriteChannelsFlag(preference, newValue)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        InstanceHolder.instance.restartApp()
        // True marks the click handled.
        return true
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val layoutParams = view.layoutParams as ViewGroup.LayoutParams
        // The view's height becomes the top system bar inset, e.g. 48 px.
        layoutParams.height = systemBarsInsets.top
        view.layoutParams = layoutParams
        // Returns the insets with the top inset consumed, so views further down do not apply it
        // again.
        return insets.inset(0, systemBarsInsets.top, 0, 0)
    }
}
