/*
 * Starts a forced viewing-history cleanup job when clicked. It shows a short toast and asks to be
 * notified when the job finishes, then closes the settings screen.
 */
package app.settings3

import androidx.preference.Preference

import com.alrelio.raltetro.tellavan.TellaVanCleanupWorker

class TellaVanCleanupListener(
    private val targetPreference: Preference,
    private val fragment: SettingsFragment,
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        ui.ToastHelper.showToast(targetPreference.context, "Viewing history cleanup ongoing", 0)
        TellaVanCleanupWorker.enqueue(fragment.activity, force = true, notifyWhenFinished = true)
        // The click counts as handled only if popping the back stack actually removed an entry.
        return fragment.parentFragmentManager.popBackStackImmediate()
    }
}
