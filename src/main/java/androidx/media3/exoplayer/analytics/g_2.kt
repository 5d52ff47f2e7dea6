/*
 * Handles preference clicks by kind. Kind 4 calls clearConsentPreferences with owner as a Context
 * and payload as a BaseSettingsFragment, and returns that call's result. Any other kind opens
 * AvenueActivityTV from the fragment's context with payload as the tag, and always reports the
 * click as handled.
 */
package androidx.media3.exoplayer.analytics

import android.content.Context
import androidx.preference.Preference
import app.settings.BaseSettingsFragment
import app.settings3.SettingsFragment
import com.alrelio.raltetro.ui.home.tv.AvenueActivityTV

/**
 * Handles preference and analytics action events.
 */
class g_2(
    val kind: Int,
    val owner: Any,
    val payload: Any,
) : Preference.OnPreferenceClickListener {

    // Preference.OnPreferenceClickListener
    override fun onPreferenceClick(preference: Preference): Boolean {
        return when (kind) {
            4 -> {
                BaseSettingsFragment.clearConsentPreferences(owner as Context, payload as BaseSettingsFragment, preference)
            }
            else -> {
                val fragment = owner as androidx.fragment.app.Fragment
                val tag = payload as String
                // requireContext throws IllegalStateException if the fragment is not attached.
                val context = fragment.requireContext()
                AvenueActivityTV.ActivityLauncher.start(context, null, tag, null, null, null)
                true
            }
        }
    }
}
